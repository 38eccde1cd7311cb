/*
 * Three read-only strings, with equality and copy supplied by the data class.
 */
package com.welnero.lib_common.entity

data class NoticeListResponse(val title:String,val sendTime:String,val content:String)
