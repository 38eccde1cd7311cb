/*
 * Keeps one floating view and moves it onto the content FrameLayout of whichever activity last
 * called attach. attach records that container and calls add. add first takes the view off any
 * previous parent, because a view can have only one parent. detach removes the view only from that
 * activity's content, and forgets the container only if it is still the current one. A detach for
 * an older activity therefore leaves a newer attachment in place.
 */
package com.welnero.lib_common.floatingview

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils

/**
 * 悬浮球管理：同一个悬浮球随可见的页面 attach/detach 到其内容布局上
 */
class FloatingViewManager private constructor() {

    /** 悬浮球 */
    var floatingView: FloatingMagnetView? = null

    /** 当前依附页面的内容布局（android.R.id.content），attach 之前为 null */
    var container: FrameLayout? = null

    val magnetView: FloatingMagnetView?
        get() = floatingView

    /** 默认位置：右下角 */
    fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            // Bottom-right corner, EDGE_MARGIN from the end edge and 120 dp (converted to pixels)
            // above the bottom.
            setMargins(0, 0, FloatingMagnetView.EDGE_MARGIN, SizeUtils.dp2px(120f))
        }
    }

    /** 把悬浮球加到当前的内容布局上（已在其上时不重复添加） */
    fun add() {
        val view = floatingView ?: return
        val parent = container ?: return
        if (view.parent === parent) return
        (view.parent as? ViewGroup)?.removeView(view)
        if (view.layoutParams == null) view.layoutParams = createLayoutParams()
        parent.addView(view)
    }

    fun attach(activity: Activity) {
        container = activity.window.decorView.findViewById(android.R.id.content)
        add()
    }

    fun detach(activity: Activity) {
        val content = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
        floatingView?.let { if (it.parent === content) content.removeView(it) }
        if (container === content) container = null
    }

    companion object {
        private val INSTANCE by lazy { FloatingViewManager() }

        @JvmStatic
        fun getInstance(): FloatingViewManager = INSTANCE
    }
}
