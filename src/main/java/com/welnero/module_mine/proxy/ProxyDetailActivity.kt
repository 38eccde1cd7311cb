/*
 * Shows promotional-income details. initData wires two rows that navigate to the share and proxy
 * history screens and starts a single inviteEarning fetch, bracketed by errorState calls.
 * startObserve hands each fetched value to an ObserverDispatcher bound to this activity.
 */
package com.welnero.module_mine.proxy

import android.view.View
import app.ai.module_ai.ObserverDispatcher
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.repository.mineRepository
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityProxyDetailBinding

class ProxyDetailActivity : BaseActivity<ProxyViewModel, ActivityProxyDetailBinding>() {
    var inviteUrl = ""
    override fun getLayoutResId2(): Int = R.layout.activity_proxy_detail

    override fun initData() {
        mBinding.llList.setSingleClickListener {
            // Passes inviteUrl to ShareHistoryActivity under the key "invEarnPro".
            navigateTo("/mine/ShareHistoryActivity")  { it.putString("invEarnPro", inviteUrl) }
        }
        mBinding.llHistory.setSingleClickListener {
            navigateTo("/mine/ShareProxyHistoryActivity")
        }
        viewModel.run {
            // errorState(false) sits after the assignment inside the coroutine, so it runs only
            // once the fetch returns; an exception from inviteEarning skips it.
            errorState(true)
            launch {
                inviteEarning.value = mineRepository.inviteEarning()
                errorState(false)
            }
        }
    }

    override fun initView() {
        mBinding.toolbar.tvTitle.text = "Promotional income"
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
    }

    override fun startObserve() {
        viewModel.uiState.observe(this) {
        }
        // Every InviteEarningResponse posted by the fetch above reaches the dispatcher.
        viewModel.inviteEarning.observe(this, ObserverDispatcher(this, 25))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
