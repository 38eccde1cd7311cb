/*
 * Centered XPopup dialog with title, content, cancel and confirm views. onCreate binds all four,
 * so reading them any earlier throws, and only cancel gets built-in behaviour, which is closing
 * the popup.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.widget.TextView
import com.welnero.lib_common.R
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class NormalDialog(context: Context) : CenterPopupView(context)  {
    lateinit var tv_content: TextView
    lateinit var tv_title: TextView
    lateinit var tv_cancel: TextView
    lateinit var tv_confirm: TextView

    override fun getImplLayoutId(): Int = R.layout.layout_normal_dialog

    override fun onCreate() {
        tv_title = findViewById(R.id.tv_title)
        tv_content = findViewById(R.id.tv_content)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_confirm = findViewById(R.id.tv_confirm)
        tv_cancel.setSingleClickListener { dismiss() }
    }

    /**
     * Width is capped at the dp_300 dimension resource, converted to pixels.
     */
    override fun getMaxWidth(): Int = context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_300)
}
