/*
 * Carries a nullable list of strings; null and an empty list stay distinct.
 */
package com.welnero.lib_common.entity

data class DeleteMessageEvent (
    val list: List<String>?
)
