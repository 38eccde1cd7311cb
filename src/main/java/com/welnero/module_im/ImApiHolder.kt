/*
 * Builds one ImApi on first use, based at SERVER plus "front/".
 */
package com.welnero.module_im

import com.welnero.lib_common.manager.NetManager
import kotlinx.coroutines.GlobalState

object ImApiHolder {
    val api: ImApi = NetManager.createRetrofit(GlobalState.SERVER + "front/")
        .create(ImApi::class.java)
}
