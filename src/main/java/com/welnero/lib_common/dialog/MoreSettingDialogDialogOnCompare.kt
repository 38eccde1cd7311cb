/*
 * Suspending function on a MoreSettingDialog that evaluates commentRepository and reads
 * MoreSettingDialog.TYPE before reaching the null check below.
 */
package com.welnero.lib_common.dialog

import com.welnero.lib_common.repository.commentRepository
import java.util.Objects

internal suspend fun moreSettingDialogDialogOnCompare(dialog: MoreSettingDialog) {
    commentRepository
    val type = MoreSettingDialog.TYPE
    // Always fails with a NullPointerException.
    Objects.requireNonNull<Any>(null)
    throw NullPointerException()
}
