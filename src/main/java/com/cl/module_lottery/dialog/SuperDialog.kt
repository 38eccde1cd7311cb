/*
 * Presents a top prize in a centered popup by its picture rather than by name text, with a
 * share-or-close button. onCreate binds the views and loads prizePicture into the large image. If
 * the checkbox is ticked, a caption with the prize name and the picture goes through
 * squareRepository.postPublishVideo, and both dialogs then close on the UI queue. If it is
 * unticked, the popup closes immediately.
 */
package com.cl.module_lottery.dialog

import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.dialog.LoadingDialog
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.scaleLayoutParams
import com.cl.module_lottery.R
import com.lxj.xpopup.core.CenterPopupView

class SuperDialog(context: Context,val data:OpenPrizeResponse):CenterPopupView(context) {

    lateinit var loadingDialog: LoadingDialog


    lateinit var img_super: ImageView
    lateinit var tv_times: TextView
    lateinit var check: CheckBox
    lateinit var tv_btn: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_super
    }


    override fun onCreate() {
        loadingDialog = LoadingDialog(context)
        check = findViewById(R.id.check)
        tv_btn = findViewById(R.id.tv_btn)
        tv_times = findViewById(R.id.tv_times)
        img_super = findViewById(R.id.img_super)
        findViewById<RelativeLayout>(R.id.rl).scaleLayoutParams(240,0,0,0,0,0)
        tv_times.scaleLayoutParams(40,40,0,0,-8,-8)
        img_super.scaleLayoutParams(208,208,0,16,0,16)
        tv_times.text = "x" + data.winTimes
        // prizePicture is both the image displayed here and the single media entry of the
        // published post, so both show the same picture.
        img_super.loadImage(data.prizePicture)
        tv_btn.setSingleClickListener {
            if (check.isChecked) {
                loadingDialog.showLoading()
                // Publish the prize as a post, then close the dialog
                netLaunch {
                    try {
                        squareRepository.postPublishVideo(
                            "好运大奖，我抽中了【${data.prizeName}】",
                            arrayListOf(data.prizePicture),
                            arrayListOf(),
                            2,
                            0L,
                            "",
                            0
                        )
                    } catch (e: Exception) {
                        // A failed publish still clears the loading dialog and the popup before
                        // the exception is rethrown out of the netLaunch block.
                        post {
                            loadingDialog.dismiss()
                            dismiss()
                        }
                        throw e
                    }
                    // Reached only when postPublishVideo returns without throwing; the toast
                    // confirms the post before both dialogs close.
                    post{
                        ToastUtils.showShort("Posted successfully")
                        loadingDialog.dismiss()
                        dismiss()
                    }
                }
            } else {
                loadingDialog.dismiss()
                dismiss()
            }
        }
    }
}
