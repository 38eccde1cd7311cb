package com.welnero.module_mine.proxy

import android.view.View
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.launch
import com.welnero.lib_common.navigate
import com.welnero.lib_common.onClick
import com.welnero.lib_common.repository.mineRepository
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityProxyDetailBinding

class ProxyDetailActivity : BaseActivity<ProxyViewModel, ActivityProxyDetailBinding>() {
    var inviteUrl = ""
    override val layoutResId: Int
        get() = R.layout.activity_proxy_detail

    override fun initData() {
        mBinding.llList.onClick {
            launch("/mine/ShareHistoryActivity")  { putString("invEarnPro", inviteUrl) }
        }
        mBinding.llHistory.onClick {
            navigate("/mine/ShareProxyHistoryActivity")
        }
        viewModel.run {
            // Stays true unless inviteEarning() returns, because the reset runs after it inside
            // the request block.
            errorState(true)
            launchRequest {
                inviteEarning.value = mineRepository.inviteEarning()
                errorState(false)
            }
        }
    }

    override fun initView() {
        mBinding.toolbar.tvTitle.text = "Promotional income"
        mBinding.toolbar.imgBack.onClick { finish() }
    }

    override fun startObserve() {
        viewModel.uiState.observe(this) {
        }
        viewModel.inviteEarning.observe(this) {
            // A null or empty rebate list shows the empty view and hides the list. Otherwise only
            // the earnings text is set, and the list keeps its layout visibility.
            if (it.rebateList.isNullOrEmpty()) {
                mBinding.llMid.visibility = View.VISIBLE
                mBinding.refresh.visibility = View.GONE
                mBinding.rv.visibility = View.GONE
                mBinding.llNoViewData.visibility = View.VISIBLE
            } else {
                mBinding.llMid.visibility = View.VISIBLE
                mBinding.tvEarnings.text = "佣金收益:${it.totalEarnings}"
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
