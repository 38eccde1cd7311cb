/*
 * Each field is var, so instances can be changed after construction; userVO is nullable, so
 * readers must handle null.
 */
package com.welnero.lib_common.entity

data class BlackUserResponse(
    var blackUserId: String,
    var createTime: String,
    var fromUserId: Int,
    var id: Int,
    var shieldId: Int,
    var type: Int,
    var userVO: IUserInfo?,
    var statusFlag: Boolean
)
