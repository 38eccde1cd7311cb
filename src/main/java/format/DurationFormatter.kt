package format

/**
 * Formats a video length given in seconds as "mm:ss" (minutes keep counting past 59, e.g. 3725 s
 * gives "62:05").
 */
object DurationFormatter {
    @JvmStatic
    fun format(seconds: Int): String = format(seconds.toLong())

    @JvmStatic
    fun format(seconds: Long): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format("%02d:%02d", s / 60, s % 60)
    }
}

/**
 * Video length in seconds as "mm:ss", as DurationFormatter.
 */
fun Int.formatVideoDuration(): String = DurationFormatter.format(this)
