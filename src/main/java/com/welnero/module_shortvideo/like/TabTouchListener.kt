/*
 * Feeds every touch on the view to the gesture detector and always reports it consumed, so the
 * view's own onTouchEvent never runs.
 */
package com.welnero.module_shortvideo.like

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class TabTouchListener(private val gestureDetector: GestureDetectorCompat) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }
}
