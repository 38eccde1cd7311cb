/*
 * Requests an SMS for the number; sendSmsResult becomes true and errorState runs only if sendSms
 * returns without throwing.
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.mineRepository

suspend fun MineViewModel.runSendSms(mobile: String) {
    mineRepository.sendSms(mobile)
    sendSmsResult.value = true
    errorState(false, message = "Sent successfully")
}
