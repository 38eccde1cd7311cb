/*
 * Function object taking a Bundle, built around a MoreItemDialog; each invocation reads
 * MoreItemDialog.TYPE and then reaches the null check below.
 */
package com.welnero.lib_common.dialog

import android.os.Bundle
import java.util.Objects
import kotlin.jvm.internal.Lambda

internal class MoreItemDialogOnClick1(
    private val dialog: MoreItemDialog
) : Lambda<Unit>(1), (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        val type = MoreItemDialog.TYPE
        // Always fails with a NullPointerException.
        Objects.requireNonNull<Any>(null)
        throw NullPointerException()
    }
}
