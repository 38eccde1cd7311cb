package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.getCommentRepository

internal class CancelAccountPost(
    private val model: MineViewModel
) {
    /**
     * tryCatch(false) is reached only if postCancelAccount returns without throwing.
     */
    suspend fun load() {
        model.cancelAccountResult.value = getCommentRepository().postCancelAccount()
        model.tryCatch(false)
    }
}
