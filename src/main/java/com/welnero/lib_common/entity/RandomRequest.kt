/*
 * Holds paging values, a media type and an optional category id.
 */
package com.welnero.lib_common.entity

data class RandomRequest(
    val pageNo: Int,
    val pageSize: Int,
    val mediaType: Int,
    val categoryId: String? = null
)
