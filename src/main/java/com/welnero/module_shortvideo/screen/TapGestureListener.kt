/*
 * Handles taps on the item screen's toolbar title through GestureTouchListener. A double tap reads
 * the activity's firstVisiblePosition and scrolls its list back to position 0. A single tap is
 * passed on as a click on the title view.
 */
package com.welnero.module_shortvideo.screen

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

// 标题双击时列表回到顶部，单击时转为标题的点击
class TapGestureListener(
    val title: View,
    val activity: AllScreenItemActivity
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // 在这里处理双击事件
        title as TextView
        val firstVisibleItemPosition = activity.firstVisiblePosition
        // Jumping first keeps the animation short: from position 50 the list jumps to 10 and then
        // smoothly scrolls 10 rows to the top.
        if (firstVisibleItemPosition > 10) {
            activity.mBinding.recyclerView.scrollToPosition(10)
        }
        activity.mBinding.recyclerView.smoothScrollToPosition(0)
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // GestureTouchListener returns true for every event, so the title's own click handling
        // never runs; this call restores it.
        this.title.performClick()
        return true
    }
}
