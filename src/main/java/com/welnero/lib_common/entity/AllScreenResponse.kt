/*
 * Holds one label: a required name, plus a nullable URL and a type that defaults to null.
 */
package com.welnero.lib_common.entity

data class AllScreenResponse(
    val labelName: String,
    val labelUrl: String?,
    val labelType: String? = null
)
