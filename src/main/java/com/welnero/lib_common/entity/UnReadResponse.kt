/*
 * Carries one Int read flag, whose two values are documented on readStatus.
 */
package com.welnero.lib_common.entity

data class UnReadResponse(
    /**未读：0; 已读：1 */
    val readStatus: Int
)
