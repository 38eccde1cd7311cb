/*
 * Paged request; balanceType is optional and stays null when not given.
 */
package com.welnero.lib_common.entity

data class WalletRequest(
    val pageSize: Int,
    val pageNo: Int,
    val balanceType: Int? = null
)
