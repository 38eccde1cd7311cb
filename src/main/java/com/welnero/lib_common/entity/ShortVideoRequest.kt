/*
 * Keyword search request that defaults to media type 1, page 1 and ten items per page.
 */
package com.welnero.lib_common.entity

data class ShortVideoRequest(
    val searchKeyword: String,
    val mediaType: Int = 1,
    val pageNo: Int = 1,
    val pageSize: Int = 10
)
