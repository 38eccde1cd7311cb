/*
 * Turns gestures on one tab into actions. A double tap posts a ScrollVideoEvent carrying the
 * secondCategoryId of the label at this tab's position. A single tap is replayed as an ordinary
 * click.
 */
package com.welnero.module_shortvideo.video

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_utils.event.ScrollVideoEvent
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus

class VideoTabGestureListener(private val view: View, private val videoList: List<MediaLabelResponse>, private val position: Int) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(ev: MotionEvent): Boolean {
        // The cast only checks the type and throws ClassCastException if the view is not a
        // TabLayout.TabView.
        view as TabLayout.TabView
        EventBus.getDefault().post(ScrollVideoEvent(videoList[position].secondCategoryId))
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.performClick()
        return true
    }
}
