/*
 * Builds the user's invite page: a QR code and a copyable link made from GlobalState.inviteBaseUrl
 * and the user's shareCode, a button that saves the share card as an image, and a panel of
 * referral rewards. initView requests the available-reward record and the invite config, and their
 * observers receive the results. updateRewardView turns a record into the invite count, the reward
 * tip and the action button. Claiming through the dialog calls receiveRightNow, and each
 * rightNowResult triggers a fresh availableRecord request so the panel shows what remains.
 */
package com.welnero.module_mine.vip

import android.Manifest
import android.view.View
import app.ai.module_ai.TaggedObserver
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.ImageSaver
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.ReceiveRightNowDialog
import com.welnero.lib_common.entity.AvailableRecordResponse
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.roundCorners
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.captureView
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityShareVipBinding
import com.welnero.module_mine.mine.MineViewModel
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.setting.LiveDataDispatcher
import kotlinx.coroutines.GlobalState
import com.lxj.xpopup.core.PopupInfo
import com.king.zxing.util.CodeUtils

class ShareVipActivity : BaseActivity<MineViewModel, ActivityShareVipBinding>() {

    /**
     * Empty until initView runs; both the QR code and the copy button read it.
     */
    private var shareUrl: String = ""

    override fun getLayoutResId2() = R.layout.activity_share_vip

    override fun initView() {
        // For a base "B" and a code "AB12" this gives "B?inviteCode=AB12". If getUserInfo()
        // returns null, the template writes the literal text null in place of the code.
        shareUrl = GlobalState.inviteBaseUrl + "?" + "inviteCode=" + getUserInfo()?.shareCode
        mBinding.vipNameText.text = "Official website:${GlobalState.officialWebsite}"
        mBinding.vipCountText.text = "Promotion code:${getUserInfo()?.shareCode}"

        // The QR side length is the dp_68 dimension in pixels; its corners are then rounded by the
        // dp_4 dimension before display.
        val bitmap = CodeUtils.createQRCode(shareUrl, resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_68))
        mBinding.avatarImage.setImageBitmap(roundCorners(bitmap, resources.getDimension(com.welnero.lib_resource.R.dimen.dp_4)))
        viewModel.availableRecord()
        viewModel.userGetInviteConfig()
    }

    override fun initData() {
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbarBinding.tvTitle.setText(getString(com.welnero.lib_resource.R.string.string_share_title))
        mBinding.toolbarBinding.tvRight.visibility = View.VISIBLE
        mBinding.toolbarBinding.tvRight.text = "Promotion record"
    }

    override fun initListeners() {
        mBinding.toolbarBinding.tvRight.setSingleClickListener {
            navigateTo("/mine/ShareProxyHistoryActivity")
        }
        mBinding.tvSave.setSingleClickListener {
            // The save block runs only in the granted callback, and the empty lambda is the denied
            // path. The saved image is the rendered ll view, named after the current millisecond
            // timestamp.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), {}) {
                val fileName = System.currentTimeMillis().toString() + "_pic.png"
                ImageSaver.saveImage(mBinding.ll.captureView(), this, fileName)
                ToastUtils.showShort("Saved successfully")
            }
        }
        mBinding.tvCopy.setSingleClickListener {
            ClipboardUtils.copyText(shareUrl)
            showToast("Copied successfully")
        }

        viewModel.uiState.observe(this, TaggedObserver(this, 28))
        viewModel.inviteConfigs.observe(this, LiveDataDispatcher(this, 2))
        // A claimed reward changes what is left to claim, so the record is fetched again.
        viewModel.rightNowResult.observe(this) { viewModel.availableRecord() }
        viewModel.availableRecord.observe(this, ObserverDispatcher2(this, 3))
    }

    /**
     * A shouldGetNum of 0 means nothing can be claimed: the button reads Share with the share
     * background, and its click returns at once. Any other count shows the accent style and opens
     * the claim dialog. The click listener is replaced on every call, so only the latest response
     * decides what a click does.
     */
    fun updateRewardView(response: AvailableRecordResponse) {
        mBinding.tvDo.text = if (response.shouldGetNum == 0) {
            "Share"
        } else {
            "get it right now"
        }
        mBinding.tvDo.setBackgroundResource(if (response.shouldGetNum == 0) com.welnero.lib_resource.R.drawable.rec_28_share_vip else com.welnero.lib_resource.R.drawable.rec_28_accent)
        mBinding.tvDo.setSingleClickListener {
            if (response.shouldGetNum == 0) return@setSingleClickListener
            val dialog = ReceiveRightNowDialog(this)
            dialog.popupInfo = PopupInfo()
            dialog.show()
            // The title reads the ViewModel's current record rather than response, and !! throws
            // if availableRecord holds no value. giveType picks the unit from four named types,
            // with gold as the fallback; "vip" with 7 gives "7Day VIP".
            dialog.tv_title.text = when (viewModel.availableRecord.value!!.giveType) {
                "vip" -> {
                    "${viewModel.availableRecord.value!!.shouldGetNum}Day VIP"
                }
                "undress" -> {
                    "${viewModel.availableRecord.value!!.shouldGetNum}AI undress"
                }
                "faceimg" -> {
                    "${viewModel.availableRecord.value!!.shouldGetNum}Face swap pictures"
                }
                "facevideo" -> {
                    "${viewModel.availableRecord.value!!.shouldGetNum}Face swap video"
                }
                else -> {
                    "${viewModel.availableRecord.value!!.shouldGetNum}gold"
                }
            }
            dialog.tv_do.setSingleClickListener {
                // The count is checked again at click time because the record may have been
                // refreshed to 0 since the dialog opened.
                if (viewModel.availableRecord.value!!.shouldGetNum == 0) return@setSingleClickListener
                viewModel.receiveRightNow()
                dialog.dismiss()
            }
        }
        // The counts here pass through formatCount, while the dialog title shows the raw number.
        mBinding.shareCountText.text = "Number of people invited${formatCount(response.invitedNum)}人"
        mBinding.shareTipText.text = when (response.giveType) {
            "vip" -> {
                "available${formatCount(response.shouldGetNum)}Day VIP"
            }
            "undress" -> {
                "available${formatCount(response.shouldGetNum)}AI undress"
            }
            "faceimg" -> {
                "available${formatCount(response.shouldGetNum)}Face swap pictures"
            }
            "facevideo" -> {
                "available${formatCount(response.shouldGetNum)}Face swap video"
            }
            else -> {
                "available${formatCount(response.shouldGetNum)}gold"
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
