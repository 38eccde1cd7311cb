/*
 * Shows a paged list of users invited by the current user, using the same page-counter scheme as
 * the income list. The counter starts at DEFAULT_INDEX + 1, is incremented on load-more and reset
 * on refresh, and each request goes through viewModel.getShareProxyHistory. Loading state, errors
 * and list results are observed from MineViewModel and passed to DispatchObserver,
 * ObserverDispatcher and MultiObserver, each with its own integer tag.
 */
package com.welnero.module_mine.vip

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityShareProxyHistoryBinding
import com.welnero.module_mine.mine.MineViewModel
import com.welnero.module_mine.pwd.DispatchObserver
import com.welnero.module_mine.question.ObserverDispatcher
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ShareProxyHistoryActivity : BaseActivity<MineViewModel, ActivityShareProxyHistoryBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ShareProxyHistoryAdapter
    @JvmField
    var page = DEFAULT_INDEX + 1

    override fun getLayoutResId2() = R.layout.activity_share_proxy_history

    // Loads the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter is advanced before the request, so the value sent is the page being asked
        // for: 2 after the first page has loaded.
        page++
        viewModel.getShareProxyHistory(page)
    }

    // Reloads from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // After the reset, the next load-more asks for page 2 again.
        page = DEFAULT_INDEX + 1
        viewModel.getShareProxyHistory(page)
    }

    override fun initView() {
        setLoading(true)
        viewModel.getShareProxyHistory(page)
    }

    override fun initData() {
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbarBinding.tvTitle.setText("My promotion")
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = ShareProxyHistoryAdapter()
        mBinding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, DispatchObserver(this, 3))
        viewModel.errorState.observe(this, ObserverDispatcher(this, 2))
        viewModel.shareProxyHistory.observe(this, MultiObserver(this, 0))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
