/*
 * Request body with a single required, non-null aiType value.
 */
package com.welnero.lib_common.entity

data class AiFreeTimesRequest(
    val aiType: Int,
)
