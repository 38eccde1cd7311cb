/*
 * Wraps a non-null list of label strings; an empty list still passes.
 */
package com.welnero.lib_common.entity

data class UpdateUserLabelRequet(
    val userLabels: List<String>,
)
