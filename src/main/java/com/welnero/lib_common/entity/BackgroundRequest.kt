/*
 * Wraps a single background string, where null is an allowed value.
 */
package com.welnero.lib_common.entity

data class BackgroundRequest(
    val background: String?
)
