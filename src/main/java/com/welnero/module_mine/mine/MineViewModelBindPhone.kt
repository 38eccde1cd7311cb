package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.mineRepository

/**
 * 绑定手机号请求
 *
 * @param account String
 * @param smsCode String
 */
internal suspend fun MineViewModel.bindPhoneRequest(
    account: String,
    smsCode: String
) {
    // Runs first; if the bind call throws, the success state below is never set.
    mineRepository.bindPhone(account, smsCode)
    errorState(false, isSuccess = true, errorMsg = "Binding successful")
}
