package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.commentRepository

internal class AttentionPost(
    private val model: MineViewModel,
    private val userId: String
) {
    /**
     * errorState(false) runs only after the result is stored. It is skipped if postAttention throws.
     */
    suspend fun load() {
        model.attentionResult.value = commentRepository.postAttention(userId)
        model.errorState(false)
    }
}
