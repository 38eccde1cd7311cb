/*
 * Maps gestures on a tab to actions. A single tap performs the view's click so normal selection
 * still happens. A double tap posts an EventBus event picked by tab position: the long-video event
 * for position 0 and the short-video event otherwise.
 */
package com.welnero.module_shortvideo.like

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welnero.lib_utils.event.LongSearchVideoEvent
import com.welnero.lib_utils.event.ShortSearchVideoEvent
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus

class TabGestureListener(private val view: View, private val tabPosition: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.performClick()
        // Returning true marks the tap as handled.
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        view as TabLayout.TabView
        if (tabPosition == 0) {
            EventBus.getDefault().post(LongSearchVideoEvent())
        } else {
            EventBus.getDefault().post(ShortSearchVideoEvent())
        }
        return true
    }

}
