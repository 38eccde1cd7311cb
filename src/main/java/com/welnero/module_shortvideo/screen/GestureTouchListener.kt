/*
 * Sends each touch on a view to a GestureDetectorCompat and consumes it; AllScreenItemActivity
 * puts it on the toolbar title.
 */
package com.welnero.module_shortvideo.screen

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class GestureTouchListener(val compat: GestureDetectorCompat) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // 将触摸事件传递给GestureDetector
        compat.onTouchEvent(event)
        // 返回true表示事件已处理
        return true
    }
}
