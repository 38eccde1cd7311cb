/*
 * Text view that always reports itself focused, so TextView's marquee, which scrolls only for
 * focused or selected views, runs without real focus.
 */
package com.welnero.lib_common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {

    constructor(context: Context) : super(context){
    }

    constructor(context: Context, attrs: AttributeSet?)
        : super(context, attrs){
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr ) {
    }

    override fun isFocused(): Boolean {
        return true
    }

}
