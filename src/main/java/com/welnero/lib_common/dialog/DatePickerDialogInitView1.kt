/*
 * Click function object that ignores the passed View and dismisses the DatePickerDialog it holds.
 */
package com.welnero.lib_common.dialog

import android.view.View
import kotlin.jvm.internal.Lambda

internal class DatePickerDialogInitView1(
    private val dialog: DatePickerDialog
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(params: View) {
        dialog.dismiss()
    }
}
