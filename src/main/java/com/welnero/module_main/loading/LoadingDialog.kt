package com.welnero.module_main.loading

import android.app.ProgressDialog
import android.content.Context

/**
 * The progress dialog shown while the trim screen cuts, filters and compresses a video. Only one
 * is open at a time.
 */
object LoadingDialog {

    private var dialog: ProgressDialog? = null

    /**
     * Opens the dialog with the given message, closing any earlier one first.
     */
    fun show(context: Context, message: String) {
        close()
        dialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    /**
     * Hides the dialog if one is showing.
     */
    fun close() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
    }
}
