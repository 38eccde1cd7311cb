package com.welnero.module_main.square

import com.welnero.lib_common.repository.getCommentRepository

fun SquareViewModel.postUpdateUserInfo(headUrl: String, signature: String, nickName: String) {
    // All three fields go in one call; no errorState follows.
    launch { updateUserResult.value = getCommentRepository().postUpdateUserInfo(headUrl, signature, nickName) }
}
