/*
 * Submits a question with its picture list through mineRepository, puts the reply in
 * attentionResult, then reports a success message through errorState.
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.mineRepository

suspend fun MineViewModel.runPostQuestion(id: Int, content: String, picList: ArrayList<String>) {
    attentionResult.value =
        mineRepository.postQuestion(id, content, picList)
    errorState(false, disMissLoad = true, message = "Submitted successfully")
}
