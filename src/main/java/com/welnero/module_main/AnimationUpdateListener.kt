/*
 * Runs one of two animations from a single ValueAnimator callback, chosen by type. Type 0 reads an
 * Int and sets it as the height of the TextView target, anchored to the bottom of a FrameLayout.
 * Any other type reads a Float and applies it as alpha to if__4, for__3 and try__4, skipping null
 * ones.
 */
package com.welnero.module_main

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.ui.new__2

class AnimationUpdateListener(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (type) {
            0 -> {
                // Fresh params are built each frame, and the animator must supply Int values here
                // or the cast throws.
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    animation.animatedValue as Int,
                    Gravity.BOTTOM
                )
                (target as TextView).layoutParams = params
                target.requestLayout()
            }
            else -> {
                val alpha = animation.animatedValue as Float
                (target as new__2).apply {
                    if__4?.alpha = alpha
                    for__3?.alpha = alpha
                    try__4?.alpha = alpha
                }
            }
        }
    }
}
