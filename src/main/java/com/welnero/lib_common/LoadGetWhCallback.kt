/*
 * Adapts a width-and-height callback into a bitmap callback, so passing it to loadBitmap reports
 * only the loaded image's size.
 */
package com.welnero.lib_common

import android.graphics.Bitmap

class LoadGetWhCallback(private val block: ((Int, Int) -> Unit)?) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        block?.invoke(width, height)
    }
}
