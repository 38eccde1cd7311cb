/*
 * Centered popup that collects an invitation code. The button hides the keyboard and rejects an
 * empty field with a toast; otherwise it passes the text to onInviteClickListener and dismisses.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class InviteDialog(context: Context) : CenterPopupView(context) {

    lateinit var et_price: EditText
    lateinit var tv_btn: TextView
    lateinit var ll: LinearLayout


    var onInviteClickListener: OnInviteClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_invite
    }

    override fun onCreate() {

        ll = findViewById(R.id.ll)
        tv_btn = findViewById(R.id.tv_btn)
        et_price = findViewById(R.id.et_price)
        ll.scaleLayoutParams(240, 0, 0, 72, 0, 72)

        tv_btn.setSingleClickListener {
            // The keyboard is hidden before validation, so it closes even when the empty-field
            // toast is shown.
            KeyboardUtils.hideSoftInput(et_price)
            val price = et_price.text.toString()

            if (TextUtils.isEmpty(price)) {
                ToastUtils.showShort("Please enter the invitation code")
                return@setSingleClickListener
            }

            // With a null listener the popup still dismisses, and the entered code is dropped.
            onInviteClickListener?.onInviteClick(price)

            dismiss()
        }

    }

    /**
     * Callers implement this and assign onInviteClickListener before the button is pressed; the
     * code passed in is never empty.
     */
    interface OnInviteClickListener {
        fun onInviteClick(code: String)
    }
}
