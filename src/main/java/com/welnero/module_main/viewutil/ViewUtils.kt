/*
 * Sets a drawable as a TextView's left compound icon and keeps whatever top, right and bottom
 * icons the view already has.
 */
package com.welnero.module_main.viewutil

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 给TextView设置左侧图标（compound drawable），保留其他方向原有的图标
 */
fun setIcon(textView: TextView, @DrawableRes icon: Int) {
    // A resource that resolves to null leaves the view unchanged.
    val drawable = ContextCompat.getDrawable(textView.context, icon) ?: return
    // setCompoundDrawables draws each drawable with the bounds it already has, so they are set to
    // its intrinsic size first.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables = textView.compoundDrawables
    // compoundDrawables is ordered left, top, right, bottom, so indices 1 to 3 keep the existing
    // icons.
    textView.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3])
}
