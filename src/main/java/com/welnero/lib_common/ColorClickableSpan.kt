/*
 * Clickable text span that runs an optional action on tap and paints its text in the given color
 * with the underline turned off.
 */
package com.welnero.lib_common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColorClickableSpan(private val clickAction: (() -> Unit)? = null, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickAction?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color =  color
        ds.isUnderlineText = false
    }
}
