/*
 * Wraps a single type string; no set of allowed values is enforced here.
 */
package com.welnero.lib_common.entity

data class UserWalletRequest(
    val type: String
)
