/*
 * Base dialog in which subclasses supply a layout id and their view setup, both run from onCreate.
 * layoutParams is filled only by initParams, and initWindow reads its height, so initParams must
 * run first or the lateinit field throws.
 */
package com.welnero.lib_common.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Dialog基类：onCreate 时设置 getLayoutId() 布局，再调用 initView()
 */
abstract class BaseDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {

    open fun getLayoutId(): Int = 0

    open fun initView() {}

    /** 窗口属性，initParams() 后可修改，改完赋回 window.attributes */
    lateinit var layoutParams: WindowManager.LayoutParams

    fun initParams() {
        layoutParams = window!!.attributes
    }

    /** 底部弹出、宽度铺满 */
    fun initWindow() {
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout id of 0 skips setContentView, leaving the subclass to set its own content in
        // initView.
        if (getLayoutId() != 0) setContentView(getLayoutId())
        initView()
    }
}
