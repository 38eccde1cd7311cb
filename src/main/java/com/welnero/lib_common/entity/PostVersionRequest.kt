/*
 * Immutable data class pairing a version string with an integer app type.
 */
package com.welnero.lib_common.entity

data class PostVersionRequest(
    val version: String,
    val appType: Int,
)
