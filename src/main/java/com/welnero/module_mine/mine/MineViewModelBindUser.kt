package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.mineRepository

/**
 * 绑定用户接口请求
 *
 * @param account String
 * @param password String
 * @param type Int
 */
internal suspend fun MineViewModel.bindUserRequest(
    account: String,
    password: String,
    type: Int
) {
    // The success message is set only after this returns; an exception skips it.
    mineRepository.bindUser(account, password, type)
    errorState(false, isSuccess = true, errorMsg = "Binding successful")
}
