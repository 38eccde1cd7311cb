package com.welnero.module_im

import com.welnero.lib_common.manager.NetManager

object ImApiHolder {
    /**
     * Every ImApi endpoint except uploadFile is relative to this base, created once on first use.
     */
    val api: ImApi = NetManager.createRetrofit("https://im-server.example/front/")
        .create(ImApi::class.java)
}
