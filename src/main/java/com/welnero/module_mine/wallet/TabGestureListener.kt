package com.welnero.module_mine.wallet

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welnero.lib_utils.event.ScrollMessageEvent
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus

/**
 * position is the tab index sent in ScrollMessageEvent on a double tap.
 */
class TabGestureListener(private val tabView: View,private val position:Int) : GestureDetector.SimpleOnGestureListener() {
    /**
     * This also fires on the first tap of a double tap, so a double tap both clicks the tab and
     * posts the scroll event.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Trigger the click event on the tab
        tabView.performClick()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Post a scroll event for the double-tapped tab position
        val tab = tabView as TabLayout.TabView

        EventBus.getDefault().post(ScrollMessageEvent(position))
        // Return true to consume the double tap event and prevent further processing
        return true
    }

}
