/*
 * Carries free-use, coin and photo counts; all three fields lack defaults.
 */
package com.welnero.lib_common.entity

data class AIFreeTimesResponse(
    val freeTimes: Int,
    val coin: Int,
    val photo: Int,
)
