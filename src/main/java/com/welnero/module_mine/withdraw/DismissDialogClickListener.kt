/*
 * Function object that dismisses the NormalDialog it was built with whenever it is invoked with a
 * clicked view.
 */
package com.welnero.module_mine.withdraw

import android.view.View
import com.welnero.lib_common.dialog.NormalDialog

class DismissDialogClickListener(private val normalDialog: NormalDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        normalDialog.dismiss()
    }
}
