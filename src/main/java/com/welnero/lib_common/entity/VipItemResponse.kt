/*
 * Pairs a display title with an integer icon value, both required.
 */
package com.welnero.lib_common.entity

data class VipItemResponse(
    val title: String,
    val icon: Int
)
