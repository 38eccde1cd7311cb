package com.welnero.lib_common.entity

data class TransRecordRequest(
    /**当前页 */
    val pageNo: Int,
    /**每页数量 */
    val pageSize: Int,
    /**订单类型 */
    val orderType: String,
    /**订单状态 */
    val status: Int
)
