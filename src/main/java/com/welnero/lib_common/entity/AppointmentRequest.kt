/*
 * Paging query whose defaults ask for page 1 of 10, with mediaType and searchType null.
 */
package com.welnero.lib_common.entity

data class AppointmentRequest(
    val mediaType: Int?=null,
    val pageNo: Int=1,
    val pageSize: Int=10,
    val searchType: String?=null
)
