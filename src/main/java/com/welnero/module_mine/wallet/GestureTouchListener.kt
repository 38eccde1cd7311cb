package com.welnero.module_mine.wallet

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * Every touch is consumed, so the view's own click handling never runs. Taps act only through the
 * detector's callbacks.
 */
class GestureTouchListener(private val gestureDetector: GestureDetectorCompat) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)  // Forward the touch event to the gesture detector
        return true  // Return true to indicate that the touch event is handled
    }
}
