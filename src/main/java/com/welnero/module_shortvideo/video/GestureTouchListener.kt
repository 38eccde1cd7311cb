/*
 * Forwards every touch on the view to the gesture detector and returns true, so the view keeps
 * receiving the rest of each gesture.
 */
package com.welnero.module_shortvideo.video

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class GestureTouchListener(private val gestureDetector: GestureDetectorCompat) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }
}
