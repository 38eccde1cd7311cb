/*
 * Click handler that reports 1 to the dialog's optional listener, then dismisses the dialog.
 */
package com.welnero.lib_common.dialog

import android.view.View

internal class SexPickerClick1(private val dialog: SexPickerDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.onSexSelectedListener?.onSexSelected(1)
        dialog.dismiss()
    }

}
