/*
 * Follows a user, reporting into currentUserAttention rather than attentionResult.
 */
package com.welnero.module_main.square

import com.welnero.lib_common.repository.commentRepository

fun SquareViewModel.postAttentionCurrentUser(userId: String) {
    launch { currentUserAttention.value = commentRepository.postAttention(userId) }
}
