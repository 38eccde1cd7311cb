/*
 * Carries a like flag together with a total count.
 */
package com.welnero.lib_common.entity

data class ActiveLikeResponse(
    val like: Boolean,
    val total: Int
)
