/*
 * Request body with two required integer selectors: type and videoType.
 */
package com.welnero.lib_common.entity

data class VideoHistoryRequest(
    val type: Int,
    val videoType: Int
)
