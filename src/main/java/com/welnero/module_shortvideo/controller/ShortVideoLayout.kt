/*
 * A FrameLayout subclass with no behaviour of its own; @JvmOverloads lets both XML inflation and
 * code construct it.
 */
package com.welnero.module_shortvideo.controller

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShortVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyle, defStyleRes)
