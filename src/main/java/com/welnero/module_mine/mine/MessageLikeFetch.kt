/*
 * Fetches a page of like messages into commentMessage, the same field MessageCommentFetch writes.
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.commentRepository

internal class MessageLikeFetch(
    private val model: MineViewModel,
    private val pageNum: Int
) {
    suspend fun load() {
        model.commentMessage.value = commentRepository.getMessageLike(pageNum)
    }
}
