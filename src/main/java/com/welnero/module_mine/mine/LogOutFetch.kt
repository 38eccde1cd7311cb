package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.getCommentRepository

internal class LogOutFetch(
    private val model: MineViewModel
) {
    /**
     * tryCatch(false) runs only after the result is stored. It is skipped if logOut throws.
     */
    suspend fun load() {
        model.blackUserResult.value = getCommentRepository().logOut()
        model.tryCatch(false)
    }
}
