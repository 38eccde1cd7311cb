/*
 * Holds one page of visit records with paging flags and a total kept as text.
 */
package com.welnero.lib_common.entity

data class WhoHasSeenResponse(
    val dataList: ArrayList<Data>,
    val first: Boolean,
    val hasNext: Boolean,
    val last: Boolean,
    val totalElements: String

) {
    /**
     * Only isFollow is mutable; userVO may be null.
     */
    data class Data(
        val createDate: String = "",
        val id: String = "",
        val lastVisitTime: String = "",
        val toUserId: String = "",
        val userVO: IUserInfo?,
        val valid: Int = 0,
        var isFollow:Boolean

    )
}
