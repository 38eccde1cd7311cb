package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.commentRepository

internal class LogOutFetch(
    private val model: MineViewModel
) {
    /**
     * errorState(false) runs only after the result is stored. It is skipped if logOut throws.
     */
    suspend fun load() {
        model.blackUserResult.value = commentRepository.logOut()
        model.errorState(false)
    }
}
