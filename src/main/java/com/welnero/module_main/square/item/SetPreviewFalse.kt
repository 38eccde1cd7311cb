/*
 * View callback that ignores the View it gets and sets the wrapped item's preview flag to false.
 */
package com.welnero.module_main.square.item

import android.view.View
import com.welnero.lib_common.entity.ShortVideoItem

internal class SetPreviewFalse(
    private val item: ShortVideoItem
) : (View) -> Unit {
    override fun invoke(view: View): Unit {
        item.preview = false
        return Unit
    }
}
