/*
 * Bottom input dialog. Sending passes the typed text to the optional listener's onProgress, then
 * clears the field, hides the keyboard and dismisses. On opening, it focuses the field and raises
 * the keyboard shortly after.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.base.BaseDialog
import com.welnero.lib_common.setSingleClickListener

class InputDialog(
    context: Context, var listener: ProgressCallback?
) : BaseDialog(context, com.welnero.lib_resource.R.style.CustomDialog) {
    var etInput: EditText? = null
    var btSend: TextView? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initView() {
        btSend = findViewById(R.id.btSend)
        etInput = findViewById(R.id.etInput)
        // bottom window, full width; the send listener is set below
        initParams()
        initWindow()
        setCanceledOnTouchOutside(true)
        btSend?.setSingleClickListener {
            // Only an empty string is rejected; text made only of spaces is still sent.
            if (TextUtils.isEmpty(etInput?.text.toString())){
                return@setSingleClickListener
            }
            listener?.onProgress(etInput?.text.toString())
            // The text is read for the listener before the field is cleared.
            etInput?.text?.clear()
            etInput?.let { KeyboardUtils.hideSoftInput(it) }
            dismiss()
        }

        etInput?.apply {
            requestFocus()
        }
        // Runs on the main looper 200 ms after requestFocus, so the keyboard is requested once the
        // field has focus.
        Handler(Looper.getMainLooper()).postDelayed({
            etInput?.let { KeyboardUtils.showSoftInput(it) }
        }, 200)
        window?.setWindowAnimations(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_input
    }
}
