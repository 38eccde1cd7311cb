/*
 * Shows a toast through the given EditInfoActivity when invoked as a no-argument function.
 */
package com.welnero.module_mine.mine

/**
 * 弹出空提示
 */
internal class PickFromGallery1(private val activity: EditInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.showToast("")
    }

}
