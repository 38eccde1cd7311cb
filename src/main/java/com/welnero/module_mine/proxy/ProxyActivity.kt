package com.welnero.module_mine.proxy

import android.annotation.SuppressLint
import c4.PopupConfig
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.navigate
import com.welnero.lib_common.onClick
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_common.setAdaptiveSize
import com.welnero.lib_common.userState
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityProxyBinding
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.GlobalState

/**
 * Invite page. It refreshes earning settings on each resume and offers copying or sharing the
 * invite link.
 */
class ProxyActivity : BaseActivity<ProxyViewModel, ActivityProxyBinding>() {
    var inviteUrl = ""
    override val layoutResId: Int
        get() = R.layout.activity_proxy

    /**
     * Fetching on every resume rather than once keeps the settings current after returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.run {
            launchRequest {
                earningSettings.value = mineRepository.earningSetting()
            }
        }
    }

    override fun initData() {
        mBinding.imgTop.onClick {
            navigate("/mine/ProxyDetailActivity")
        }
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.toolbar)
        mBinding.toolbar.tvTitle.text = ""
        mBinding.toolbar.imgBack.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconbackarrow_white)
        mBinding.toolbar.imgBack.onClick { finish() }
        // Share link carrying the current user's invite code
        inviteUrl = "${GlobalState.inviteBaseUrl}?inviteCode=" +
                userState()?.shareCode

        mBinding.imgBg.setAdaptiveSize(375, 1241, 0, 0, 0, 0)
        mBinding.imgTop.setAdaptiveSize(
            190,
            58,
            0,
            392,
            0,
            0
        )
    }

    @SuppressLint("SetTextI18n")
    override fun startObserve() {
        mBinding.tvCopy.onClick {
            // Copies the URL built in initView, so a share code that changes later only appears
            // after the activity is recreated.
            ClipboardUtils.copyText(inviteUrl)
            showToast("Copied successfully")
        }
        mBinding.tvSave.onClick {
            // A new dialog and config are built on each tap and configured before show().
            val popupConfig = PopupConfig()
            popupConfig.enabled = true
            val dialog: BasePopupView = ShareVipDialog(this@ProxyActivity)
            dialog.popupInfo = popupConfig
            dialog.show()
        }
        viewModel.earningSettings.observe(this) {
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
