/*
 * Wraps a ShortVideoItem as a Bundle callback that writes its mediaId under the key "id".
 */
package com.welnero.module_main.square.item

import android.os.Bundle
import com.welnero.lib_common.entity.ShortVideoItem

internal class MediaIdBundleSetter(
    private val item: ShortVideoItem
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle): Unit {
        // Replaces any value already stored under "id" in the given Bundle.
        it.putString("id", item.mediaId)
        return Unit
    }
}
