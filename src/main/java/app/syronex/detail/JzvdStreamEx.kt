package app.syronex.detail

import com.welnero.lib_jzvideo.stream.JzvdStream

/**
 * The player's own clarity (change-URL) button runs listener instead of Jzvd's clarity popup.
 */
fun JzvdStream.setOnChangeUrlClickListener(listener: () -> Unit) {
    clarity.setOnClickListener { listener() }
}
