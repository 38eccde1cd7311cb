/*
 * Carries withdrawal account details; only type and account are required, the other fields default
 * to null.
 */
package com.welnero.lib_common.entity

data class AddWithDrawalInfoRequest(
    val type : String,
    val account : String,
    val bankName : String? = null,
    val personName : String? = null,
    val bankRegion : String? = null,
    val tel : String? = null
)
