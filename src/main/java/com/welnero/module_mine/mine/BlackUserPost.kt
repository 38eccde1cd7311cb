package com.welnero.module_mine.mine

import api.ApiHolder
import com.welnero.lib_common.entity.BlackRequest
import com.welnero.lib_common.repository.commentRepository

internal class BlackUserPost(
    private val blackUserId: String,
    private val b: Boolean,
    private val model: MineViewModel
) {
    /**
     * Success is true only for code 200. resp.msg goes to errorState whether or not the call
     * succeeded.
     */
    suspend fun load() {
        commentRepository
        val resp =
            ApiHolder.commentApi.blockUser(BlackRequest(blackUserId, b, 3))
        model.blackUserResult.value = resp.code == 200
        model.errorState(false, msg = resp.msg)
    }
}
