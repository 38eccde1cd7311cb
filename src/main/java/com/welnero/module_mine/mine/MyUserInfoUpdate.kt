/*
 * Callable as a function; each invocation writes the given user info into myUserInfo.
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.entity.IUserInfo

internal class MyUserInfoUpdate(
    private val model: MineViewModel,
    private val data: IUserInfo
) : () -> Unit {

    override fun invoke() {
        model.myUserInfo.value = data
    }
}
