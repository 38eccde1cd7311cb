/*
 * Holds a page number, a page size and a type string, all required.
 */
package com.welnero.lib_common.entity

data class MessageRequest(
    val pageNo: Int,
    val pageSize: Int,
    val type: String
)
