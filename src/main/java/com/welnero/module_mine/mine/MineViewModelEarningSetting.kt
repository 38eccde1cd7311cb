/*
 * Loads earning settings into earningSettings; a repository exception propagates to the caller.
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.mineRepository

/**
 * 收益设置数据请求
 */
internal suspend fun MineViewModel.earningSettingRequest() {
    earningSettings.value = mineRepository.earningSetting()
}
