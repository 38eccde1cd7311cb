/*
 * Turns a detected single tap into a click on the target view, so click listeners fire while a
 * gesture detector owns the touches.
 */
package com.welnero.module_shortvideo.video.rank

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.google.android.material.tabs.TabLayout

class TabTapGestureListener(val mTarget: View) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        // Returning true marks the tap as handled.
        mTarget.performClick()
        return true
    }

    override fun onDoubleTap(e: MotionEvent?): Boolean {
        val mTabView = (mTarget as TabLayout.TabView)

        return true
    }
}
