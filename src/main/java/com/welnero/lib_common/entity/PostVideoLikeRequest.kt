/*
 * Immutable data class whose only field is an integer video type.
 */
package com.welnero.lib_common.entity

data class PostVideoLikeRequest(
    val videoType: Int
)
