/*
 * Popup shown with a partial shadow, holding a FlowLayout that is found in onCreate. Its dismiss
 * override tells onCheckListener after the popup's own dismissal runs, so every dismissal is
 * reported.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import com.welnero.lib_common.R
import com.welnero.lib_common.widget.FlowLayout
import com.lxj.xpopup.impl.PartShadowPopupView

class ScreenTabPopupView (context:Context) : PartShadowPopupView(context) {
    override fun getImplLayoutId(): Int  = R.layout.pop_screen_s
    var flow: FlowLayout? = null
    var onCheckListener: OnCheckListener? = null
    override fun onCreate() {
        flow = findViewById(R.id.flow)
    }
    override fun dismiss() {
        super.dismiss()
        onCheckListener?.dismiss()
    }
    interface OnCheckListener{
        fun dismiss()
    }
}
