package com.welnero.module_mine.mine

import api.ApiHolder
import com.welnero.lib_common.entity.BlackRequest
import com.welnero.lib_common.repository.getCommentRepository

internal class BlackUserPost(
    private val blackUserId: String,
    private val b: Boolean,
    private val model: MineViewModel
) {
    /**
     * Success is true only for code 200. resp.msg goes to tryCatch whether or not the call
     * succeeded.
     */
    suspend fun load() {
        getCommentRepository()
        val resp =
            ApiHolder.COMMENT_API.postBlackUser(BlackRequest(blackUserId, b, 3))
        model.blackUserSuccess.value = resp.code == 200
        model.tryCatch(false, msg = resp.msg)
    }
}
