/*
 * Fetches the VIP premium settings through ApiHolder.commentApi and returns the unwrapped list of
 * items.
 */
package com.welnero.lib_common.repository

import api.ApiHolder
import com.welnero.lib_common.entity.PremiumItem
import kotlinx.coroutines.unwrap

class VipRepository {

    /**
     * 仓库 com.welnero.lib_common.repository.VipRepository
     */

    /**
     * 获取vip内容
     */
    suspend fun getPremium(): List<PremiumItem> {
        // The settings call takes no parameters, so an empty request object is sent as the body.
        val resp = ApiHolder.commentApi.getVipSettings(MineRepository.EmptyRequest())
        val t = resp.unwrap()
        return t
    }
}
