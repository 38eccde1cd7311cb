/*
 * Sends the label strings to videoRepository.updateUserLabel and stores the result in
 * payHistoryLoaded before calling errorState(false).
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.videoRepository

suspend fun MineViewModel.runUpdateUserLabel(data: ArrayList<String>) {
    payHistoryLoaded.value = videoRepository.updateUserLabel(data)
    errorState(false)
}
