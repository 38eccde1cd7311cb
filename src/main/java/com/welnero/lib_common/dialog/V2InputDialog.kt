/*
 * Bottom popup with a text field and a send button. A non-empty entry goes to callback, then the
 * field is cleared and the popup closes.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.welnero.lib_common.R
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.BottomPopupView

class V2InputDialog(context: Context) : BottomPopupView(context) {

    lateinit var btSend: TextView
    lateinit var etInput: EditText
    var callback: OnInputListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_input
    }

    /**
     * Needs onCreate to have run first, since etInput is a lateinit set there.
     */
    fun setHint(hint: String){
        etInput.hint = hint
    }

    override fun onCreate() {
        btSend = findViewById(R.id.btSend)
        etInput = findViewById(R.id.etInput)
        btSend.setSingleClickListener {
            val input = etInput.text.toString()
            // Only a zero-length entry is skipped, so whitespace-only text is still sent.
            if (TextUtils.isEmpty(input)) {
                return@setSingleClickListener
            }
            callback?.onInput(input)
            // Clearing here means the field starts empty if this popup instance is shown again.
            etInput.text.clear()
            dismiss()
        }
    }

    interface OnInputListener {
        fun onInput(input: String)
    }

}
