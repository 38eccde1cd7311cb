package com.welnero.lib_common.dialog

import com.welnero.lib_common.repository.getCommentRepository
import java.util.Objects

internal suspend fun moreSettingDialogConfirmOnCompare(dialog: MoreSettingDialog) {
    // The repository is fetched on every call, before the throw.
    getCommentRepository()
    val type = MoreSettingDialog.TYPE
    // Always fails with a NullPointerException.
    Objects.requireNonNull<Any>(null)
    throw NullPointerException()
}
