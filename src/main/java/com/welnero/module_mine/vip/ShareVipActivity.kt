package com.welnero.module_mine.vip

import android.Manifest
import android.view.View
import app.ai.module_ai.TaggedObserver
import app.main.module_ai.fragment.FragmentStateObserver
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.ImageSaver
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.ReceiveRightNowDialog
import com.welnero.lib_common.entity.AvailableRecordResponse
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigate
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.roundBitmap
import com.welnero.lib_common.setOnClick
import com.welnero.lib_common.toBitmap
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityShareVipBinding
import com.welnero.module_mine.mine.MineViewModel
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.setting.LiveDataDispatcher
import kotlinx.coroutines.package__2
import popup.PopupConfig
import qrcode.QrCodeUtils

class ShareVipActivity : BaseActivity<MineViewModel, ActivityShareVipBinding>() {

    private var shareUrl: String = ""

    override fun getLayoutResId2() = R.layout.activity_share_vip

    override fun initView() {
        shareUrl = package__2.switch__3 + "?" + "inviteCode=" + getUserInfo()?.shareCode
        binding.vipNameText.text = "Official website:${package__2.extends__3}"
        binding.vipCountText.text = "Promotion code:${getUserInfo()?.shareCode}"

        val bitmap = QrCodeUtils.createQRCode(shareUrl, resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_68))
        binding.avatarImage.setImageBitmap(bitmap.roundBitmap(resources.getDimension(com.welnero.lib_resource.R.dimen.dp_4)))
        viewModel.getAvailableRecord()
        viewModel.userGetInviteConfig()
    }

    override fun initData() {
        binding.toolbar.imgBack.setOnClick {
            finish()
        }
        binding.toolbar.titleText.setText(getString(com.welnero.lib_resource.R.string.string_share_title))
        binding.toolbar.tvRight.visibility = View.VISIBLE
        binding.toolbar.tvRight.text = "Promotion record"
    }

    override fun initListeners() {
        binding.toolbar.tvRight.setOnClick {
            navigate("/mine/ShareProxyHistoryActivity")
        }
        binding.tvSave.setOnClick {
            requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), onForbidden = {}) {
                val fileName = System.currentTimeMillis().toString() + "_pic.png"
                ImageSaver.saveImage(binding.ll.toBitmap(), this, fileName)
                ToastUtils.showShort("Saved successfully")
            }
        }
        binding.tvCopy.setOnClick {
            ClipboardUtils.copyText(shareUrl)
            showToast("Copied successfully")
        }

        viewModel.uiState.observe(this, TaggedObserver(this, 28))
        viewModel.inviteConfigs.observe(this, LiveDataDispatcher(this, 2))
        viewModel.rightNowResult.observe(this, FragmentStateObserver(this, 28))
        viewModel.availableRecord.observe(this, ObserverDispatcher2(this, 3))
    }

    fun updateRewardView(response: AvailableRecordResponse) {
        binding.tvDo.text = if (response.shouldGetNum == 0) {
            "Share"
        } else {
            "get it right now"
        }
        binding.tvDo.setBackgroundResource(if (response.shouldGetNum == 0) com.welnero.lib_resource.R.drawable.rec_28_share_vip else com.welnero.lib_resource.R.drawable.rec_28_accent)
        binding.tvDo.setOnClick {
            if (response.shouldGetNum == 0) return@setOnClick
            val dialog = ReceiveRightNowDialog(this)
            dialog.popupConfig = PopupConfig()
            dialog.autoShow()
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
            dialog.tv_do.setOnClick {
                if (viewModel.availableRecord.value!!.shouldGetNum == 0) return@setOnClick
                viewModel.receiveRightNow()
                dialog.dismiss()
            }
        }
        binding.shareCountText.text = "Number of people invited${formatCount(response.invitedNum)}人"
        binding.shareTipText.text = when (response.giveType) {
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
