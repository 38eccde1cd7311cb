/*
 * A page of share records, with flags for the first, last and next pages and a total element
 * count.
 */
package com.welnero.lib_common.entity

import com.welnero.lib_common.resolveUrl

data class ShareHistoryResponse(
    val dataList: List<Data>,
    val first: Boolean,
    val hasNext: Boolean,
    val last: Boolean,
    val totalElements: Int
) {
    data class Data(
        val toNickname: String,
        val toRegisterTime: String
    ) {
        /**
         * Each read runs the stored value through resolveUrl, so reads can differ from what was
         * assigned.
         */
        var toHeadUrl: String = ""
            //这里用到了kotlin的幕后字段的概念
            get() = resolveUrl(field)
    }
}
