/*
 * Fetches an order's status, calls errorState(false), then publishes the status; a repository
 * exception skips both updates.
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.mineRepository

/**
 * 查询订单状态请求
 *
 * @param orderId String
 */
internal suspend fun MineViewModel.checkOrderStatusRequest(orderId: String) {
    val status = mineRepository.checkOrderStatus(orderId)
    errorState(false)
    checkOrderResult.value = status
}
