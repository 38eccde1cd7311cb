/*
 * Wraps a VersionResponse payload together with a numeric code and message.
 */
package com.welnero.lib_common.entity

data class VersionEntity(
    val code: Int,
    val data: VersionResponse,
    val msg: String
)
