/*
 * Receives the option picked in StreamDialog, or null when nothing is checked.
 */
package app.feature.syronex.dialog

import com.welnero.lib_common.entity.StreamScreenResponse

fun interface OnCheckListener {
    fun onCheck(response: StreamScreenResponse?)
}
