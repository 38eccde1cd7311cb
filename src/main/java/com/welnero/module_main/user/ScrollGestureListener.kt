/*
 * Maps gestures on a tab view to actions: a double tap posts an event-bus scroll event chosen by
 * the type code, and a single tap becomes an ordinary click.
 */
package com.welnero.module_main.user

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welnero.lib_utils.event.ScrollBaoEvent
import com.welnero.lib_utils.event.ScrollEvent
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus

class ScrollGestureListener(private val view: View, private val type: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The view must be a TabLayout.TabView, or this cast throws ClassCastException.
        view as TabLayout.TabView
        // Only types 0 and 2 post an event; for any other type the double tap is still consumed.
        when (type) {
            0 -> {
                EventBus.getDefault().post(ScrollBaoEvent(2, true))
            }
            2 -> {
                EventBus.getDefault().post(ScrollEvent(1, true))
            }
        }
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.performClick()
        return true
    }
}
