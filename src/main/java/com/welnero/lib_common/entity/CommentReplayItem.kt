/*
 * One comment reply with like flag and count, plus an avatar URL.
 */
package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl

// username：用户昵称
// userId：用户ID
// commentId：评论ID
// content：评论内容
// contentId：关联主体ID
// date：评论日期
// like：是否已点赞，true已点赞，false未点赞
// likeNum：点赞总数
// headUrl:头像
data class CommentReplayItem(
    var username: String,
    var userId: String,
    var commentId: String,
    var content: String,
    var contentId: String,
    var date: String,
    var like: Boolean,
    var likeNum: Int,
) {
    /**
     * Kept out of the constructor, so equals and copy ignore it; empty reads as empty, else
     * resolveUrl.
     */
    var headUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else resolveUrl(field)
}
