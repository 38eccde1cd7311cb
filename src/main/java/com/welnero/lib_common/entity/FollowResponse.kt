/*
 * Wraps a mutable list of user infos as response content.
 */
package com.welnero.lib_common.entity

data class FollowResponse(var content: MutableList<IUserInfo>)
