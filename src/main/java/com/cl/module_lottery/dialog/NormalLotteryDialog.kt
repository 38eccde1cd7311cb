/*
 * Shows one won prize in a centered popup, with a checkbox that decides whether confirming also
 * shares it. onCreate binds the views, fills the count and name from the constructor's
 * OpenPrizeResponse, and sets the button handler. When the box is ticked, the handler shows a
 * loading dialog and sends the prize name and picture through squareRepository.postPublishVideo
 * inside netLaunch. It then closes both dialogs through View.post, whether the call returns or
 * throws. When the box is unticked, the handler closes the popup at once.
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
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.scaleLayoutParams
import com.cl.module_lottery.R
import com.lxj.xpopup.core.CenterPopupView

class NormalLotteryDialog(context: Context, val data: OpenPrizeResponse) :
    CenterPopupView(context) {

    /**
     * Created in onCreate with the popup's context. It is shown only on the publish path and
     * dismissed on every exit from the button handler.
     */
    lateinit var loadingDialog: LoadingDialog
    lateinit var rl: RelativeLayout
    lateinit var tv_title: TextView
    lateinit var tv_msg: TextView
    lateinit var check: CheckBox
    lateinit var tv_btn: TextView
    lateinit var tv_times: TextView
    lateinit var img: ImageView

    override fun getImplLayoutId(): Int {
        return com.cl.module_lottery.R.layout.dialog_normal_lottery
    }

    /**
     * Every lateinit view is bound here before the click handler is set. Reading one before
     * onCreate runs throws UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        loadingDialog = LoadingDialog(context)
        rl = findViewById(R.id.rl)
        tv_title = findViewById(R.id.tv_title)
        tv_msg = findViewById(R.id.tv_msg)
        check = findViewById(R.id.check)
        tv_btn = findViewById(R.id.tv_btn)
        tv_times = findViewById(R.id.tv_times)
        img = findViewById(R.id.img)
        findViewById<RelativeLayout>(R.id.rl).scaleLayoutParams(240, 0, 0, 60, 0, 0)
        tv_times.scaleLayoutParams(40, 40, 0, 0, -8, -8)
        // winTimes is concatenated as it is, so a count of 5 shows "x5".
        tv_times.text = "x" + data.winTimes
        tv_msg.text = data.prizeName
        // Each tap reads the checkbox at that moment, so the user can change the choice right up
        // until the button is pressed.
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
                        // The close is queued before the rethrow so that the loading dialog and
                        // the popup go away on failure too. The exception then propagates out of
                        // the netLaunch block.
                        post {
                            loadingDialog.dismiss()
                            dismiss()
                        }
                        throw e
                    }
                    // View.post queues the toast and both dismiss calls on the UI thread once
                    // postPublishVideo has returned inside launchRequest.
                    post {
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
