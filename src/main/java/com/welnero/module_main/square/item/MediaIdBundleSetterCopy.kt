/*
 * Function object that stores the wrapped item's mediaId into a supplied Bundle under "id".
 */
package com.welnero.module_main.square.item

import android.os.Bundle
import com.welnero.lib_common.entity.ShortVideoItem

internal class MediaIdBundleSetterCopy(
    private val item: ShortVideoItem
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle): Unit {
        // An existing "id" entry in the Bundle is overwritten.
        it.putString("id", item.mediaId)
        return Unit
    }
}
