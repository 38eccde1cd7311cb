/*
 * Describes one tag with numeric flags, names and some untyped Any fields.
 */
package com.welnero.lib_common.entity

/**
 * check defaults to false and is the only var field here.
 */
data class LabelResponse(
    val hot: Int,
    val top: Int,
    val tagId: String,
    val tagName: String,
    val labelUrl: Any,
    val origin: Int,
    val removeNote: Any,
    val sortNo: Any,
    val status: Int,
    val traditionalLabelName: String,
    val type: Int,
    var check: Boolean = false
)
