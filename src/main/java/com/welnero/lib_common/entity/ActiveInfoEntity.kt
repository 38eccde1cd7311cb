/*
 * Wraps activity data as one item of a multi-type list adapter.
 */
package com.welnero.lib_common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

/**
 * 通过是否传递comment来判断条目类型
 */
data class ActiveInfoEntity(var comment: ActiveResponse.ActiveOrderShow?,
                            var activeResponse: ActiveResponse?) : ItemTypeProvider {
    override val itemType: Int get() {
        // A null comment gives row type 0; otherwise the type is 1.
        return if(comment == null) 0 else 1
    }
}
