/*
 * Holds one dynamic id as an immutable, single-field data class value.
 */
package com.welnero.lib_common.entity

data class DynamicCommentRequest(
    val dynamicId: String
)
