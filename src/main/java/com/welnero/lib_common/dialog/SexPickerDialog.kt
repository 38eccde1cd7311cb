/*
 * A bottom-anchored, full-width dialog with two choices that reports a fixed code to
 * onSexSelectedListener and then closes: tvMan sends 1 and tvWoman sends 0. The listener is called
 * before dismiss, and with no listener set a tap only closes the dialog.
 */
package com.welnero.lib_common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.welnero.lib_common.R
import com.welnero.lib_common.setSingleClickListener

class SexPickerDialog(context: Context) : Dialog(context, com.welnero.lib_resource.R.style.SquareEntranceDialogStyle) {

    var onSexSelectedListener: OnSexSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sex_dialog)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(com.welnero.lib_resource.R.style.dialogWindowAnim)
        // The back key closes the dialog without any callback.
        setCancelable(true)

        val tvMan = findViewById<TextView>(R.id.tvMan)
        val tvWoman = findViewById<TextView>(R.id.tvWoman)

        tvMan.setSingleClickListener {
            onSexSelectedListener?.onSexSelected(1)
            dismiss()
        }

        tvWoman.setSingleClickListener {
            onSexSelectedListener?.onSexSelected(0)
            dismiss()
        }
    }


    interface OnSexSelectedListener {
        /**
         * sex is 1 or 0, as sent by the two click handlers above.
         */
        fun onSexSelected(sex: Int)
    }
}
