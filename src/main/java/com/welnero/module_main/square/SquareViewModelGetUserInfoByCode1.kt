/*
 * Looks up a user by code, writing into the shared userInfo.
 */
package com.welnero.module_main.square

import com.welnero.lib_common.repository.commentRepository

fun SquareViewModel.getUserInfoByCode(code: String) {
    launch { userInfo.value = commentRepository.getUserInfoByCode(code) }
}
