/*
 * Request body asking for one page of a dialogue's history.
 */
package com.welnero.module_im.entity

data class PriHistoryRequest(
    val companyAcct: String,//公司id
    val dialogueId: String,//会话id
    val page: Int,
    val size: Int
)
