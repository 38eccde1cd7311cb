/*
 * Paging request with a page number, a page size that defaults to "10", and an optional param that
 * defaults to null.
 */
package com.welnero.lib_common.entity

data class PageListRequest<out T>(
    val pageNo: String,
    val pageSize: String="10",
    val param: T? = null,
)
