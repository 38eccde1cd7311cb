package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.getCommentRepository

internal class AttentionPost(
    private val model: MineViewModel,
    private val userId: String
) {
    /**
     * tryCatch(false) runs only after the result is stored. It is skipped if postAttention throws.
     */
    suspend fun load() {
        model.attentionResult.value = getCommentRepository().postAttention(userId)
        model.tryCatch(false)
    }
}
