/*
 * Loads the invite summary into inviteSummary, then calls errorState(false) after the value is
 * set.
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.mineRepository

/**
 * 我的邀请数据请求
 */
internal suspend fun MineViewModel.getInviteSumRequest() {
    inviteSummary.value = mineRepository.getInviteSum()
    errorState(false)
}
