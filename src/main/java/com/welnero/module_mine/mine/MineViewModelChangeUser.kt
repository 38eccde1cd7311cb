package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.mineRepository

/**
 * 切换用户请求接口
 *
 * @param account String
 * @param password String
 * @param type Int
 */
internal suspend fun MineViewModel.changeUserRequest(
    account: String,
    password: String,
    type: Int
) {
    // The account switch must complete first; a thrown exception skips the success message below.
    mineRepository.changeUser(account, password, type)
    errorState(false, isSuccess = true, errorMsg = "Switch successful")
}
