/*
 * Wraps a list of items; each item's type defaults to 1, and its check flag starts false and can
 * be changed in place.
 */
package com.welnero.lib_common.entity

data class ScreenResponse(
    val dataList: List<ScreenItemResponse>
) {
    data class ScreenItemResponse(
        val title: String,
        val id: String,
        val type: Int = 1,
        var check: Boolean = false
    )
}
