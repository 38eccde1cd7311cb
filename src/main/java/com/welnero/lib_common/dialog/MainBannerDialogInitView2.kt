/*
 * A second click function object for MainBannerDialog; like the first, it only dismisses the
 * dialog it holds.
 */
package com.welnero.lib_common.dialog

import android.view.View
import kotlin.jvm.internal.Lambda

internal class MainBannerDialogInitView2(
    private val dialog: MainBannerDialog
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(params: View) {
        dialog.dismiss()
    }
}
