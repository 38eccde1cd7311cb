/*
 * Fetches the given page of comment messages and stores it in the view model's commentMessage.
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.commentRepository

internal class MessageCommentFetch(
    private val model: MineViewModel,
    private val pageNum: Int
) {
    suspend fun load() {
        model.commentMessage.value = commentRepository.getMessageComment(pageNum)
    }
}
