/*
 * One page of WebSocket message data, with the paging counters returned with it.
 */
package com.welnero.module_im.entity

import com.welnero.lib_common.entity.WebSocketResponse

data class ImResponse(
    val list: List<WebSocketResponse.Data>,
    val currPageNum: Int,
    val totalRecord: Int,
    val totalPage: Int,
    val pageSize: Int
)
