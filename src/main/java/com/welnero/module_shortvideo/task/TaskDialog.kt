/*
 * Centered popup built from dialog_task; onCreate finds the message TextView and exposes it as
 * tv_msg, and tapping the image dismisses the popup.
 */
package com.welnero.module_shortvideo.task

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_shortvideo.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 任务对话框
 */
class TaskDialog(context: Context): CenterPopupView(context) {

    /**
     * Assigned only in onCreate, so reading it before the popup is created throws.
     */
    lateinit var tv_msg: TextView
    override fun getImplLayoutId(): Int = R.layout.dialog_task

    override fun onCreate() {
        tv_msg = findViewById(R.id.tv_msg)
        findViewById<ImageView>(R.id.img).apply {
            setSingleClickListener { dismiss() }
        }
    }
}
