/*
 * Carries one dictionary entry keyed by dataKey; only value is nullable.
 */
package com.welnero.lib_common.entity

data class DataDictionaryResponse(
    val dataKey: String,
    val id: Int,
    val remark: String,
    val status: Int,
    val value: String?
)
