package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.commentRepository

internal class CancelAccountPost(
    private val model: MineViewModel
) {
    /**
     * errorState(false) is reached only if postCancelAccount returns without throwing.
     */
    suspend fun load() {
        model.cancelAccountResult.value = commentRepository.postCancelAccount()
        model.errorState(false)
    }
}
