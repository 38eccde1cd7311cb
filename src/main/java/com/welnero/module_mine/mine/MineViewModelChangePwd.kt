package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.mineRepository

/**
 * 修改密码请求
 *
 * @param mobile String
 * @param smsCode String
 * @param password String
 */
internal suspend fun MineViewModel.changePwdRequest(
    mobile: String,
    smsCode: String,
    password: String
) {
    // changePwdResult is set only after this returns; an exception leaves it unchanged.
    mineRepository.changePwd(mobile, smsCode, password)
    changePwdResult.value = true
}
