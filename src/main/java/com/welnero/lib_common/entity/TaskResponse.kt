package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl

data class TaskResponse(
    val taskCode: String,
    val taskName: String,//任务名称
    val taskType: Int,//任务类型
    val isJump: Int,
    val advertiseUrl: String,
    val giveCoins: String,
    var receiveAgain: Boolean
){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var taskImageUrl: String = ""
        get() {
            // Empty stays empty; resolveUrl only runs on non-empty values.
            if(TextUtils.isEmpty(field)) return ""
            return resolveUrl(field)
        }
}
