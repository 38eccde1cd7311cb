/*
 * Paging request with a page number and a maxResults limit that defaults to "20", both held as
 * strings.
 */
package com.welnero.lib_common.entity

data class PageListRequest2(
    val pageNo: String,
    val maxResults: String="20",
)
