/*
 * Centre tips popup with a title that can be set and a done button. Pressing done sends an empty
 * string to the ProgressCallback and then closes the popup.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.welnero.lib_common.R
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class TipsDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tips
    }

    var callback: ProgressCallback? = null

    lateinit var tvTitle: TextView
    lateinit var tvDone: TextView
    lateinit var tv_dialog_title: TextView
    lateinit var dialog_lin_main: LinearLayout
    fun setCallBack(callback: ProgressCallback) {
        this.callback = callback
    }
    /**
     * tv_dialog_title is assigned in onCreate, so calling this earlier throws because the lateinit
     * property is not initialized yet.
     */
    fun setTitle( title: String) {
        this.tv_dialog_title.text = title
    }

    override fun onCreate() {
        dialog_lin_main = findViewById(R.id.dialog_lin_main)
        tv_dialog_title = findViewById(R.id.tv_dialog_title)
        tvDone = findViewById(R.id.tvDone)
        tvTitle = findViewById(R.id.tvTitle)

        dialog_lin_main.scaleLayoutParams(240, 0, 0, 0, 0, 0)

        // The callback is optional. If none is set, the button only closes the popup.
        tvDone.setSingleClickListener {
            callback?.onProgress("")
            dismiss()
        }
    }
}
