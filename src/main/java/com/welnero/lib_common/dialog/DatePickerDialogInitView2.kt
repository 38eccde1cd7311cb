/*
 * Click function object that passes the CustomDatePicker's selectedTime.timeInMillis to the
 * dialog's onTimeSelectedListener, skipped when null, then dismisses the dialog.
 */
package com.welnero.lib_common.dialog

import android.view.View
import kotlin.jvm.internal.Lambda

internal class DatePickerDialogInitView2(
    private val dialog: DatePickerDialog,
    private val datePicker: CustomDatePicker
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(params: View) {
        dialog.onTimeSelectedListener?.onTimeSelected(datePicker.selectedTime.timeInMillis)
        dialog.dismiss()
    }
}
