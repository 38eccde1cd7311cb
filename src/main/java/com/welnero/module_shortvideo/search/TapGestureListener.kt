/*
 * Routes gestures on a tab view: a single tap up performs the view's click, while a double tap
 * posts one EventBus event chosen by actionType. The view must be a TabLayout.TabView, because
 * onDoubleTap casts it before dispatching. Both handlers return true, so every tap is consumed.
 */
package com.welnero.module_shortvideo.search

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welnero.lib_utils.event.LongSearchVideoEvent
import com.welnero.lib_utils.event.ScrollBaoEvent
import com.welnero.lib_utils.event.ShortSearchVideoEvent
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus

class TapGestureListener(private val view: View, private val actionType: Int): GestureDetector.SimpleOnGestureListener() {
    companion object {
        const val TYPE_DOUBLE_CLICK_1 = 0
        const val TYPE_DOUBLE_CLICK_2 = 1
        const val TYPE_DOUBLE_CLICK_3 = 2
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // 执行view被点击的逻辑
        view.performClick()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // 双击事件，view必须是TabLayout的标签
        // 如果tabView有多个双击时间，请在这里新增actionType的状态值，然后赋予不同的动作即可
        view as TabLayout.TabView
        when (actionType) {
            TYPE_DOUBLE_CLICK_1 -> {
                // 长视频双击事件
                EventBus.getDefault().post(LongSearchVideoEvent())
            }
            TYPE_DOUBLE_CLICK_2 -> {
                // 短视频双击事件
                EventBus.getDefault().post(ShortSearchVideoEvent())
            }
            TYPE_DOUBLE_CLICK_3 -> {
                EventBus.getDefault().post(ScrollBaoEvent(2,true))
            }
        }

        // An actionType other than the three constants posts nothing but still consumes the
        // gesture.
        return true
    }
}
