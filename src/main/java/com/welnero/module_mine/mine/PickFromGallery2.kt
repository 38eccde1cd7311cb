/*
 * Opens the system picker for any image type. The result returns to
 * EditInfoActivity.onActivityResult under request 1001, which starts the crop.
 */
package com.welnero.module_mine.mine

import android.content.Intent

/**
 * 相册选择
 */
internal class PickFromGallery2(private val activity: EditInfoActivity) : () -> Unit {
    override fun invoke() {
        Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }.also {
            activity.startActivityForResult(it, 1001)
        }
    }

}
