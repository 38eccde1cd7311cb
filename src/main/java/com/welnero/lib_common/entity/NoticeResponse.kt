/*
 * Every field is mutable and required, with no defaults, so callers must supply all ten.
 */
package com.welnero.lib_common.entity

data class NoticeResponse(
    var content:String,
    var h5Url:String,
    var haveActivity:Boolean,
    var image:String,
    var name:String,
    var pageAndroid:String,
    var placeType: Int,
    var showType: Int,
    var skipType: Int,
    var title: String
)
