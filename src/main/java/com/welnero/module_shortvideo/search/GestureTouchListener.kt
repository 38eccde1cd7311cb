/*
 * Forwards every touch on the view to the wrapped gesture detector and always returns true, so the
 * view consumes each event.
 */
package com.welnero.module_shortvideo.search

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class  GestureTouchListener(private val gestureDetector: GestureDetectorCompat ):
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }
}
