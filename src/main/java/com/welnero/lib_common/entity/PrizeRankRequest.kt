/*
 * Request body holding only the prize type to rank by.
 */
package com.welnero.lib_common.entity

data class PrizeRankRequest(
    val prizeType: Int
)
