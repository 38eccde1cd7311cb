/*
 * Read-only request with mediaId and type; amount may be omitted and then stays null.
 */
package com.welnero.lib_common.entity

data class StreamRequest(val mediaId: String, val type: Int, val amount: String? = null)
