/*
 * Handles taps on the reward button for one stream item. Each tap opens a RewardDialog for the
 * anchor's userId. Choosing an amount calls buyStream with the item's mediaId. On success it shows
 * a two-second tip with the current user's nickname, avatar and the amount, then closes the
 * dialog. On failure it makes the dialog button clickable again and shows the error message.
 */
package app.syronex.detail

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.dialog.RewardDialog
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.netLaunchOnUITryCatch
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.repository.videoRepository
import com.welnero.lib_common.runDelayed
import com.lxj.xpopup.core.PopupInfo

/**
 * 小视频打赏点击事件处理类
 */
class StreamRewardClick(
    private val activity: StreamActivity,
    private val item: ShortVideoItem
) : (View) -> Unit {

    /**
     * Each tap builds a new dialog, so no state carries over between taps.
     */
    override fun invoke(b: View) {
        // 构建并显示打赏对话框
        val popupView = RewardDialog(activity, item.anchor?.userId.toString())
            .apply {
                popupInfo = PopupInfo()
            }
        popupView.show()

        // 设置打赏点击事件监听器
        popupView.onRewardClickListener = object : RewardDialog.OnRewardClickListener {
            override fun onRewardClick(price: String, id: String) {
                netLaunchOnUITryCatch(
                    {
                        // 调用repository发送礼物
                        val result: Boolean = videoRepository.buyStream(item.mediaId, 2, activity, price)
                        runDelayed {
                            // A false result leaves the dialog open and shows nothing.
                            if (result) {
                                activity.mBinding.apply {
                                    // 显示打赏成功提示
                                    tvLine.text = getUserInfo()?.nickName
                                    imgMineHead.loadImage(getUserInfo()?.headUrl)
                                    // A price of "100" shows as "x100".
                                    tvRight.text = "x$price"
                                    llRewardTips.visibility = View.VISIBLE
                                    runDelayed(2000) {
                                        llRewardTips.visibility = View.GONE
                                    }
                                }
                                popupView.dismiss()
                            }
                        }
                    },
                    { // 处理异常情况
                        // The button is re-enabled on a later run, while the toast is shown at
                        // once.
                        runDelayed{
                            // 恢复按钮可点击状态
                            popupView.tv_btn.isClickable = true
                        }
                        // 显示错误信息
                        ToastUtils.showShort(it.msg)
                    },
                    {  },
                    true
                )
            }
        }
    }
}
