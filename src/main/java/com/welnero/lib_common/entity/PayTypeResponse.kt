package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl

data class PayTypeResponse(
    val money: Double,
    val payTypeVoList: List<PayTypeVo>
) {
    data class PayTypeVo(
        val merchantAcct: String,
        val payName: String,
        val payStatus: Int,
        val payType: String,
        val sortNo: Int,
        var check: Boolean = false
    ) {

        /**
         * Declared in the body, so equals, hashCode, copy and toString ignore it.
         */
        var imgUrl: String = ""
            get() {
                // An empty stored value is returned as-is, never passed to resolveUrl; other values
                // are expanded on every read.
                return if (TextUtils.isEmpty(field)) "" else resolveUrl(field)
            }

    }
}
