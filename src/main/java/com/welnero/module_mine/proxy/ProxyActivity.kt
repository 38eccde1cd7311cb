/*
 * Shows the invite-promotion screen. On every resume it refetches earning settings into
 * ProxyViewModel. initView builds inviteUrl from GlobalState.inviteBaseUrl plus the user's
 * shareCode; a null user or code yields "inviteCode=null". startObserve wires the copy button to
 * put that URL on the clipboard and the save button to open a ShareVipDialog, and tapping the top
 * image opens the detail screen.
 */
package com.welnero.module_mine.proxy

import android.annotation.SuppressLint
import com.lxj.xpopup.core.PopupInfo
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.getUserInfo
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityProxyBinding
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.GlobalState

class ProxyActivity : BaseActivity<ProxyViewModel, ActivityProxyBinding>() {
    /**
     * Stays empty until initView runs, and the copy button copies whatever value it holds at tap
     * time.
     */
    var inviteUrl = ""
    override fun getLayoutResId2(): Int = R.layout.activity_proxy

    /**
     * The fetch sits in onResume rather than initData, so returning from the detail or share
     * screens reloads the settings.
     */
    override fun onResume() {
        super.onResume()
        viewModel.run {
            launch {
                earningSettings.value = mineRepository.earningSetting()
            }
        }
    }

    override fun initData() {
        mBinding.imgTop.setSingleClickListener {
            navigateTo("/mine/ProxyDetailActivity")
        }
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)
        mBinding.toolbar.tvTitle.text = ""
        mBinding.toolbar.imgBack.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconbackarrow_white)
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        // Share link carrying the current user's invite code
        inviteUrl = "${GlobalState.inviteBaseUrl}?inviteCode=" +
                getUserInfo()?.shareCode

        mBinding.imgBg.scaleLayoutParams(375, 1241, 0, 0, 0, 0)
        mBinding.imgTop.scaleLayoutParams(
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
        mBinding.tvCopy.setSingleClickListener {
            // Copies the URL built in initView.
            ClipboardUtils.copyText(inviteUrl)
            showToast("Copied successfully")
        }
        mBinding.tvSave.setSingleClickListener {
            val popupConfig = PopupInfo()
            // Each tap builds a new ShareVipDialog, and this flag destroys it on dismiss so
            // instances do not pile up.
            popupConfig.isDestroyOnDismiss = true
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
