/*
 * Click handler that reports 0 to the dialog's optional listener, then dismisses the dialog.
 */
package com.welnero.lib_common.dialog

import android.view.View

internal class SexPickerClick2(private val dialog: SexPickerDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.onSexSelectedListener?.onSexSelected(0)
        dialog.dismiss()
    }

}
