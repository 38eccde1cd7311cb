/*
 * Wraps one non-null text string with no further validation.
 */
package com.welnero.lib_common.entity

data class VagueVideoRequest(
    val text: String
)
