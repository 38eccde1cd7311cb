package com.welnero.module_main.timeutil

import java.util.Locale

/**
 * 把秒数格式化成"mm:ss"，满一小时为"hh:mm:ss"，例如 75 -> "01:15"
 */
object DurationFormatter {

    fun format(seconds: Int): String = format(seconds.toLong())

    fun format(seconds: Long): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, secs)
        }
    }
}
