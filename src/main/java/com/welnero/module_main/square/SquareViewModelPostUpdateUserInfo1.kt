package com.welnero.module_main.square

import com.welnero.lib_common.repository.commentRepository

fun SquareViewModel.postUpdateUserInfo(headUrl: String, signature: String, nickName: String) {
    // All three fields go in one call, in the repository's avatar, nickname, signature order; no
    // errorState follows.
    launch { updateUserResult.value = commentRepository.postUpdateUserInfo(headUrl, nickName, signature) }
}
