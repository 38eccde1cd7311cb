package com.welnero.module_mine.withdraw

import android.view.View
import androidx.lifecycle.Observer
import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_common.loadImage

/**
 * Puts the uploaded QR code into the dialog that asked for it: pickTarget 1 is Alipay, 2 is WeChat.
 */
class UploadResultObserver(val activity: WithDrawActivity) : Observer<FileResponse> {
    override fun onChanged(value: FileResponse) {
        when (activity.pickTarget) {
            1 -> activity.bindAlipayDialog.apply {
                url = value.url
                img.loadImage(value.url)
                img_delete.visibility = View.VISIBLE
            }

            2 -> activity.bindWxDialog.apply {
                url = value.url
                img.loadImage(value.url)
                img_delete.visibility = View.VISIBLE
            }
        }
    }
}
