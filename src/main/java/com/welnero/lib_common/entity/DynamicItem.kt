/*
 * Pairs a dynamic post with its author, a follow flag and two display flags, and maps it to one of
 * four adapter view types for a multi-type list.
 */
package com.welnero.lib_common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

data class DynamicItem(var dynamicInfo: DynamicInfo, var userInfo: IUserInfo,var followStatus:Boolean,var showHead: Boolean = false,var showRvH: Boolean = false) : ItemTypeProvider,Serializable{
    // classify 1 takes precedence over the type-based layouts
    override val itemType: Int get() {
        return when{
            dynamicInfo.classify==1 -> 1004
            // For example, classify 1 with type 0 still yields 1004, while classify 0 with type 5
            // falls through to 1001.
            dynamicInfo.type==0 -> 1002
            dynamicInfo.type==1 -> 1003
            else -> 1001
        }
    }
}
