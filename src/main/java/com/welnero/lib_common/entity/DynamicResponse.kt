/*
 * Holds one page of dynamic items along with a query flag and paging markers.
 */
package com.welnero.lib_common.entity

data class DynamicResponse(
    var dataList: MutableList<DynamicItem>,
    val querySuccessFlag: Int,
    val hasNext: Boolean,
    val last: Boolean
)
