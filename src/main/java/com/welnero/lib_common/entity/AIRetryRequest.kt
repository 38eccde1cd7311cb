/*
 * Request body naming the single record, by its code, to retry.
 */
package com.welnero.lib_common.entity

data class AIRetryRequest(
    val recordCode: String
)
