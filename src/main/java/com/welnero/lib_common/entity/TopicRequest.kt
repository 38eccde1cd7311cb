/*
 * Wraps one required categoryId string as an immutable request value.
 */
package com.welnero.lib_common.entity

data class TopicRequest(
    val categoryId: String
)
