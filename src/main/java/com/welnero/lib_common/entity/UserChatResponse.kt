/*
 * Groups three non-null URL strings; nothing here checks their format.
 */
package com.welnero.lib_common.entity

data class UserChatResponse(
    val roomUrl: String,
    val wsUrl: String,
    val csUrl: String,
)
