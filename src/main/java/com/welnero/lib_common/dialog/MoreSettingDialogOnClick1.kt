/*
 * Function object taking a Bundle, built around a MoreSettingDialog; each invocation reads
 * MoreSettingDialog.TYPE and then reaches the null check below.
 */
package com.welnero.lib_common.dialog

import android.os.Bundle
import java.util.Objects
import kotlin.jvm.internal.Lambda

internal class MoreSettingDialogOnClick1(
    private val dialog: MoreSettingDialog
) : Lambda<Unit>(1), (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        val type = MoreSettingDialog.TYPE
        // Always fails with a NullPointerException.
        Objects.requireNonNull<Any>(null)
        throw NullPointerException()
    }
}
