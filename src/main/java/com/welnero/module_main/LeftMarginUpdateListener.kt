/*
 * Slides the trim screen's position icon: each frame writes the animated Int into the shared
 * params' left margin and reassigns them to the icon.
 */
package com.welnero.module_main

import android.animation.ValueAnimator
import android.widget.FrameLayout

class LeftMarginUpdateListener(
    private val params: FrameLayout.LayoutParams,
    private val activity: TrimVideoActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        params.leftMargin = animation.animatedValue as Int
        activity.binding.positionIcon.layoutParams = params
    }

}
