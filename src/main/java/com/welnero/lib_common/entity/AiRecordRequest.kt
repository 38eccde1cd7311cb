/*
 * Paging request; aiStatus must be passed though nullable, aiType defaults to null.
 */
package com.welnero.lib_common.entity

data class AiRecordRequest(
    val pageNo: Int,
    val pageSize: Int,
    val aiStatus: Int?,
    val aiType: Int? = null,
)
