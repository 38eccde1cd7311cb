/*
 * Immutable query for one page of a room's history, sized by page and size.
 */
package com.welnero.module_im.entity

data class RoomHistoryRequest(
    val companyAcct: String,
    val dialogueId: String,
    val roomId: String,
    val chatType: Int,
    val page: Int,
    val size: Int
)
