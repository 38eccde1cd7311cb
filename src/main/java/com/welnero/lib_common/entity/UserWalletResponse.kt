package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.formatAccount

/**
 * account is declared outside the constructor, so equals, hashCode, copy and toString ignore it.
 */
data class UserWalletResponse(
    val type: String,
    val bankName: String,
    val personName: String,
    val bankRegion: String,
    val tel: String
){
    // Bank and USDT accounts are returned as stored; other types are formatted for display.
    var account: String = ""
        get() {
            // An empty account returns early, so formatAccount never receives an empty string.
            if (TextUtils.isEmpty(field)) {
                return ""
            } else if (type == "bank" || type == "usdt") {
                return field
            }
            return formatAccount(field)
        }
}
