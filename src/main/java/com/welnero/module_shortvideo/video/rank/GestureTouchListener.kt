/*
 * Forwards every touch on a view to the given gesture detector and reports each event consumed, so
 * other touch handling never sees it.
 */
package com.welnero.module_shortvideo.video.rank

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class GestureTouchListener(private val mGestureDetector: GestureDetectorCompat) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        mGestureDetector.onTouchEvent(event)
        return true
    }
}
