/*
 * Request body holding only the pool code to look up.
 */
package com.welnero.lib_common.entity

data class PrizeInfoRequest(
    val poolCode: String
)
