/*
 * Immutable request holding pid, ptype and pmethod, with realName optional and defaulting to null.
 */
package com.welnero.lib_common.entity

data class TestPostRequest(
    val pid: String,
    val ptype: String,
    val pmethod: String,
    val realName: String? = null
)
