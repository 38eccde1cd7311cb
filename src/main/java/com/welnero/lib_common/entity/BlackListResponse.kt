/*
 * Wraps a list of BlackUserResponse entries; var lets the list reference be reassigned.
 */
package com.welnero.lib_common.entity

data class BlackListResponse(
    var dataList: List<BlackUserResponse>,
)
