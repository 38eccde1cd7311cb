/*
 * Holds one picker entry: fixed media details plus mutable order text and check flag.
 */
package com.welnero.lib_common.dialog

import androidx.annotation.Keep

@Keep
data class SendVideoDialogEntity(
    var order: String = "",
    var check: Boolean = false,
    val type: Int = 0,
    val duration: Long = 0,
    val path: String = "",
    val cover: String = "",
    val fileName: String = "",
    val isVideo: Boolean = false,
)
