package com.welnero.lib_common.entity

import com.welnero.lib_common.resolveUrl

//"contentText": "", // 文字内容
//"contentImg": "", // 图片内容
//"createTime": "", // 创建时间
//"expLevel": "", // 等级
//"fromUserId": "", // 用户ID
//"headUrl": "", // 用户头像
//"id": "", // id
//"messageId": "", // 通知消息ID
//"nickname": "", // 用户昵称
//"referId": "", // 关联Id
//"title": "" // 标题
data class CommentMessage(
    var nickname: String,
    var fromUserId: String,
    var messageId: String,
    var id: String,
    var referId: String,
    var contentText: String?,
    var createTime: String,
    var title: String,
    var expLevel: Int
){
    /**
     * Stores the raw value; reading returns null for null, otherwise the value passed through
     * resolveUrl, even when empty.
     */
    var contentImg: String? =""
        get() = field?.let { resolveUrl(it) }
        set(value) {field = value}
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     */
    var headUrl: String?=""
    get() = field?.let { resolveUrl(it) }
    set(value) {field = value}
}
