/*
 * A bottom-anchored, full-width date picker dialog whose confirm button reports the picker's
 * timestamp to onTimeSelectedListener. onCreate wires the buttons and then sets up the embedded
 * CustomDatePicker by hand. It fixes the range from epoch zero to the current time, inflates and
 * binds the wheel views, derives the begin and end fields and sizes the units. Last, it preselects
 * the current time clamped to that range. The range fields must be set before the spans are
 * computed and before the year wheel is filled.
 */
package com.welnero.lib_common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.welnero.lib_common.R
import com.welnero.lib_common.setSingleClickListener
import java.util.Calendar

/**
 * 选择时间dialog
 */
class DatePickerDialog(context: Context) : Dialog(context, com.welnero.lib_resource.R.style.SquareEntranceDialogStyle) {

    /**
     * Stays null unless a caller sets it, and in that case confirming only closes the dialog.
     */
    var onTimeSelectedListener: OnTimeSelectedListener? = null

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.date_picker_dialog)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(com.welnero.lib_resource.R.style.dialogWindowAnim)
        setCancelable(true)

        val datePicker = findViewById<CustomDatePicker>(R.id.date_picker)
        val cancel = findViewById<TextView>(R.id.tv_cancel)
        val confirm = findViewById<TextView>(R.id.tv_confirm)

        cancel.setSingleClickListener {
            dismiss()
        }
        confirm.setSingleClickListener {
            dismiss()
            onTimeSelectedListener?.onTimeSelected(datePicker.timestamp)
        }

        // Selectable range: from the epoch up to now
        val pickerContext = context
        val now = System.currentTimeMillis()
        // Start is epoch millisecond 0, so with a real clock start < now holds and the setup
        // branch runs; the else branch only marks the range invalid.
        val start = ZERO.toLong()
        if (pickerContext != null && start < now) {
            datePicker.pickerContext = pickerContext
            datePicker.beginTime = Calendar.getInstance()
            datePicker.beginTime.timeInMillis = start
            datePicker.endTime = Calendar.getInstance()
            datePicker.endTime.timeInMillis = now
            datePicker.selectedTime = Calendar.getInstance()
            datePicker.contentView = LayoutInflater.from(datePicker.pickerContext)
                .inflate(R.layout.dialog_date_picker, datePicker)
            datePicker.yearPicker = datePicker.contentView.findViewById(R.id.dpv_year)
            datePicker.yearPicker.setOnSelectListener(datePicker)
            datePicker.monthPicker = datePicker.contentView.findViewById(R.id.dpv_month)
            datePicker.monthPicker.setOnSelectListener(datePicker)
            datePicker.dayPicker = datePicker.contentView.findViewById(R.id.dpv_day)
            datePicker.dayPicker.setOnSelectListener(datePicker)
            datePicker.hourPicker = datePicker.contentView.findViewById(R.id.dpv_hour)
            datePicker.hourPicker.setOnSelectListener(datePicker)
            datePicker.minutePicker = datePicker.contentView.findViewById(R.id.dpv_minute)
            datePicker.minutePicker.setOnSelectListener(datePicker)
            // The selection starts at the range start; it is overwritten later by the clamped
            // current time.
            datePicker.selectedTime.timeInMillis = datePicker.beginTime.timeInMillis
            datePicker.beginYear = datePicker.beginTime.get(Calendar.YEAR)
            // Calendar months are 0-based, so adding 1 stores them 1-based, e.g. January gives 1.
            datePicker.beginMonth = datePicker.beginTime.get(Calendar.MONTH) + 1
            datePicker.beginDay = datePicker.beginTime.get(Calendar.DAY_OF_MONTH)
            datePicker.beginHour = datePicker.beginTime.get(Calendar.HOUR_OF_DAY)
            datePicker.beginMinute = datePicker.beginTime.get(Calendar.MINUTE)
            datePicker.endYear = datePicker.endTime.get(Calendar.YEAR)
            datePicker.endMonth = datePicker.endTime.get(Calendar.MONTH) + 1
            datePicker.endDay = datePicker.endTime.get(Calendar.DAY_OF_MONTH)
            datePicker.endHour = datePicker.endTime.get(Calendar.HOUR_OF_DAY)
            val endMinute = datePicker.endTime.get(Calendar.MINUTE)
            datePicker.endMinute = endMinute
            // Each span flag is true only when no coarser unit differs, so at most one is true and
            // it picks the branch below. If start and end agree down to the minute, none is true
            // and initDateUnits is not called.
            val spanYear = datePicker.beginYear != datePicker.endYear
            val spanMonth = !spanYear && datePicker.beginMonth != datePicker.endMonth
            val spanDay = !spanMonth && datePicker.beginDay != datePicker.endDay
            val spanHour = !spanDay && datePicker.beginHour != datePicker.endHour
            val spanMinute = !spanHour && datePicker.beginMinute != endMinute
            if (spanYear) {
                // Example: in UTC, beginTime is the first of January at 00:00, so this passes 12,
                // 31, 23 and 59; the day maximum comes from beginTime's month in the default time
                // zone.
                datePicker.initDateUnits(12, datePicker.beginTime.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59)
            } else if (spanMonth) {
                datePicker.initDateUnits(datePicker.endMonth, datePicker.beginTime.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59)
            } else if (spanDay) {
                datePicker.initDateUnits(datePicker.endMonth, datePicker.endDay, 23, 59)
            } else if (spanHour) {
                datePicker.initDateUnits(datePicker.endMonth, datePicker.endDay, datePicker.endHour, 59)
            } else if (spanMinute) {
                datePicker.initDateUnits(datePicker.endMonth, datePicker.endDay, datePicker.endHour, endMinute)
            }
            datePicker.hasValidRange = true
        } else {
            datePicker.hasValidRange = false
        }
        datePicker.setCanShowPreciseTime(false)
        datePicker.setScrollLoop(false)
        datePicker.setCanShowAnim(false)
        datePicker.setTextColor(com.welnero.lib_resource.R.color.white)

        // Preselect the current time, clamped to the range
        var selectedMillis = System.currentTimeMillis()
        // Runs only when the range branch above has set up the wheels.
        if (datePicker.hasValidRange) {
            // This second clock read comes after now, so it is usually past endTime and gets
            // clamped down to it.
            if (selectedMillis < datePicker.beginTime.timeInMillis) {
                selectedMillis = datePicker.beginTime.timeInMillis
            } else if (selectedMillis > datePicker.endTime.timeInMillis) {
                selectedMillis = datePicker.endTime.timeInMillis
            }
            datePicker.selectedTime.timeInMillis = selectedMillis
            datePicker.yearUnits.clear()
            for (year in datePicker.beginYear..datePicker.endYear) {
                datePicker.yearUnits.add(year.toString())
            }
            datePicker.yearPicker.setDataList(datePicker.yearUnits)
            // The wheel index is the offset from beginYear, e.g. with five years listed and the
            // last one selected, the index is 4.
            datePicker.yearPicker.setSelected(datePicker.selectedTime.get(Calendar.YEAR) - datePicker.beginYear)
            // Called only once the year wheel has its data and selection.
            datePicker.updateMonthUnits(false, 0L)
        }
        // 0 equals View.VISIBLE, so the day wheel is shown.
        datePicker.dayPicker.visibility = ZERO
        // Installs an empty callback; the result reaches callers only through the confirm button.
        datePicker.setTimeSelectedLister { }
    }

    interface OnTimeSelectedListener {
        fun onTimeSelected(timeMillis: Long)
    }
}
