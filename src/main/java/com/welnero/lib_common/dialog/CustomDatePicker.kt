/*
 * Date-time picker built from five PickerView columns whose choices cascade from month down to
 * minute, kept inside beginTime..endTime. Every change goes through one Calendar (calendar, also
 * exposed as selectedTime). updateMonthUnits rebuilds the month column for the selected year and
 * calls updateDayUnits, which calls updateHourUnits, which calls updateMinuteUnits, which reports
 * the final time to both listeners. Each step clamps the stored field into its new range and
 * writes it back, so the next column is computed from an in-range value. The lateinit views and
 * beginTime/endTime must be set before any of these calls.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import java.util.Calendar

/**
 * 日期时间选择器：年、月、日、时、分五列 PickerView 联动，范围为 beginTime..endTime，
 * 选中值保存在 selectedTime（calendar）中
 */
class CustomDatePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), PickerView.OnSelectListener {

    lateinit var pickerContext: Context
    lateinit var beginTime: Calendar
    lateinit var endTime: Calendar
    lateinit var contentView: View
    lateinit var yearPicker: PickerView
    lateinit var monthPicker: PickerView
    lateinit var dayPicker: PickerView
    lateinit var hourPicker: PickerView
    lateinit var minutePicker: PickerView

    /**
     * Month bounds are 1-based (1..12) like the month column, unlike Calendar.MONTH.
     */
    var beginYear = 0
    var beginMonth = 0
    var beginDay = 0
    var beginHour = 0
    var beginMinute = 0
    var endYear = 0
    var endMonth = 0
    var endDay = 0
    var endHour = 0
    var endMinute = 0

    /** beginTime 早于 endTime 时为 true */
    var hasValidRange = false

    /**
     * Zero-padded text of each column, rebuilt in place by fill; the same list object is handed to
     * its picker on each rebuild.
     */
    val yearUnits = ArrayList<String>()
    val monthUnits = ArrayList<String>()
    val dayUnits = ArrayList<String>()
    val hourUnits = ArrayList<String>()
    val minuteUnits = ArrayList<String>()

    /** PickerView 联动时读写的日历（选中的时间） */
    @JvmField
    var calendar: Calendar = Calendar.getInstance()

    /**
     * Assigning selectedTime swaps the Calendar object itself, so later cascades read and write
     * the new one.
     */
    var selectedTime: Calendar
        get() = calendar
        set(value) {
            calendar = value
        }

    /** 选中时间变化的回调 */
    @JvmField
    var onDateChangedListener: ((Long) -> Unit)? = null
    private var timeSelectedListener: ((Long) -> Unit)? = null

    /** 当前选中的时间戳 */
    val timestamp: Long get() = selectedTime.timeInMillis

    /** 起始年份各列的初始范围 */
    fun initDateUnits(monthMax: Int, dayMax: Int, hourMax: Int, minuteMax: Int) {
        // Each list starts at the begin value; for example, beginHour 9 with hourMax 23 gives
        // "09".."23".
        fill(monthUnits, beginMonth, monthMax)
        fill(dayUnits, beginDay, dayMax)
        fill(hourUnits, beginHour, hourMax)
        fill(minuteUnits, beginMinute, minuteMax)
    }

    fun setTimeSelectedLister(listener: (Long) -> Unit) {
        timeSelectedListener = listener
    }

    /** false 时只选年月日 */
    fun setCanShowPreciseTime(canShowPreciseTime: Boolean) {
        // GONE only hides the columns; the cascade still clamps hour and minute, and both stay in
        // the reported time.
        hourPicker.visibility = if (canShowPreciseTime) View.VISIBLE else View.GONE
        minutePicker.visibility = if (canShowPreciseTime) View.VISIBLE else View.GONE
    }

    fun setScrollLoop(canLoop: Boolean) = pickers().forEach { it.setCanScrollLoop(canLoop) }

    fun setCanShowAnim(canShowAnim: Boolean) = pickers().forEach { it.setCanShowAnim(canShowAnim) }

    fun setTextColor(colorId: Int) = pickers().forEach { it.setTextColor(colorId) }

    /**
     * Each updateX entry starts the cascade one column below the changed one, so a year change
     * rebuilds months, days, hours and minutes.
     */
    fun updateYear(showAnim: Boolean, delay: Long) = updateMonthUnits(showAnim, delay)

    fun updateMonth(showAnim: Boolean, delay: Long) = updateDayUnits(showAnim, delay)

    fun updateDay(showAnim: Boolean, delay: Long) = updateHourUnits(showAnim)

    fun updateHour(showAnim: Boolean) = updateMinuteUnits(showAnim)

    /** 按选中的年份重建月份列，再依次联动日、时、分 */
    fun updateMonthUnits(showAnim: Boolean, delay: Long) {
        val year = selectedTime.get(Calendar.YEAR)
        // Only the begin and end years are cut short: with beginMonth 3, a selected year equal to
        // beginYear offers months 3..12.
        val from = if (year == beginYear) beginMonth else 1
        val to = if (year == endYear) endMonth else 12
        select(monthPicker, monthUnits, from, to, selectedTime.get(Calendar.MONTH) + 1, showAnim) {
            // Adding the difference instead of setting MONTH keeps a late day inside the target
            // month: the 31st moved into a 30-day month lands on the 30th instead of spilling into
            // the next month.
            selectedTime.add(Calendar.MONTH, it - (selectedTime.get(Calendar.MONTH) + 1))
        }
        updateDayUnits(showAnim, delay)
    }

    private fun updateDayUnits(showAnim: Boolean, delay: Long) {
        val year = selectedTime.get(Calendar.YEAR)
        val month = selectedTime.get(Calendar.MONTH) + 1
        val from = if (year == beginYear && month == beginMonth) beginDay else 1
        // getActualMaximum reads the month already clamped above, so February in a leap year ends
        // at 29.
        val to = if (year == endYear && month == endMonth) endDay else selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH)
        select(dayPicker, dayUnits, from, to, selectedTime.get(Calendar.DAY_OF_MONTH), showAnim) {
            selectedTime.set(Calendar.DAY_OF_MONTH, it)
        }
        updateHourUnits(showAnim)
    }

    private fun updateHourUnits(showAnim: Boolean) {
        // Hour bounds apply only on the exact begin or end day, matched by year and day of year.
        val atBegin = isSameDay(beginTime)
        val atEnd = isSameDay(endTime)
        select(hourPicker, hourUnits, if (atBegin) beginHour else 0, if (atEnd) endHour else 23,
            selectedTime.get(Calendar.HOUR_OF_DAY), showAnim) { selectedTime.set(Calendar.HOUR_OF_DAY, it) }
        updateMinuteUnits(showAnim)
    }

    private fun updateMinuteUnits(showAnim: Boolean) {
        val hour = selectedTime.get(Calendar.HOUR_OF_DAY)
        // Minute limits need both the boundary day and the boundary hour: with begin at 09:30 and
        // 09 selected on that day, minutes run 30..59; at 10 they run 00..59.
        val atBegin = isSameDay(beginTime) && hour == beginHour
        val atEnd = isSameDay(endTime) && hour == endHour
        select(minutePicker, minuteUnits, if (atBegin) beginMinute else 0, if (atEnd) endMinute else 59,
            selectedTime.get(Calendar.MINUTE), showAnim) { selectedTime.set(Calendar.MINUTE, it) }
        // Both listeners fire once per cascade, after every column is settled, with the
        // epoch-millisecond value.
        onDateChangedListener?.invoke(selectedTime.timeInMillis)
        timeSelectedListener?.invoke(selectedTime.timeInMillis)
    }

    private fun isSameDay(other: Calendar) =
        selectedTime.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
                selectedTime.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

    /** 把 from..to 填进列表并选中 current（超出范围时取边界值，写回日历） */
    private fun select(picker: PickerView, units: ArrayList<String>, from: Int, to: Int, current: Int,
                       showAnim: Boolean, write: (Int) -> Unit) {
        fill(units, from, to)
        picker.setDataList(units)
        // Clamp example: range 3..12 with current 1 gives 3, which is written back and shown at
        // index 0. If to is below from, the list is empty and the value is pinned to from.
        val value = current.coerceIn(from, maxOf(from, to))
        if (value != current) write(value)
        picker.setSelected(value - from)
        if (showAnim) picker.playShowAnim()
    }

    private fun fill(units: ArrayList<String>, from: Int, to: Int) {
        units.clear()
        // Single digits get a leading zero, so 5 shows as "05".
        for (i in from..to) units.add(if (i < 10) "0$i" else i.toString())
    }

    /**
     * All five columns in year-to-minute order, for the setters that apply to every column.
     */
    private fun pickers() = listOf(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker)
}
