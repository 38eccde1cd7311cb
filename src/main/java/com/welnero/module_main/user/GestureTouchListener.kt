/*
 * Feeds every touch on the view into the wrapped gesture detector and always consumes it, so the
 * view's own touch handling never runs.
 */
package com.welnero.module_main.user

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class GestureTouchListener(private val gestureDetector: GestureDetectorCompat): View.OnTouchListener{
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }
}
