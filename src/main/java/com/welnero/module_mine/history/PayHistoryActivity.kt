/*
 * Shows a paged list of pay records. The first page is requested during setup, pull-to-refresh
 * resets to page 1, and load-more asks for the next page. Every reply arrives through the view
 * model's payHistory LiveData, whose observer ends both refresh animations and then either
 * replaces the list or appends to it. Loading and error state from the same view model drive the
 * progress dialog and a toast.
 */
package com.welnero.module_mine.history

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityPayHistoryBinding
import com.welnero.module_mine.mine.MineViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PayHistoryActivity : BaseActivity<MineViewModel, ActivityPayHistoryBinding>(),
  OnRefreshLoadMoreListener {

  /**
   * Set in initData; the payHistory observer replaces or appends its items.
   */
  lateinit var adapter: PayHistoryAdapter
  @JvmField
  var page: Int = 1

  companion object {
    const val INIT_VALUE = 0
  }

  override fun initView() {
    viewModel.getPayHistory(page)
  }

  override fun initData() {
    adapter = PayHistoryAdapter()
    mBinding.recyclerView.adapter = adapter
    mBinding.toolbar.imgBack.setSingleClickListener { finish() }
    mBinding.toolbar.tvTitle.text = getString(com.welnero.lib_resource.R.string.string_pay_history)
    // More pages are requested only by the user's pull, not automatically when the list reaches
    // its end.
    mBinding.refreshLayout.setEnableAutoLoadMore(false)
  }

  override fun initListeners() {
    // This activity is passed in as the OnRefreshLoadMoreListener, so the two overrides below drive
    // paging.
    mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
    viewModel.apply {
      payHistory.observe(this@PayHistoryActivity) {
        // Both are finished on every reply, since the reply does not say which gesture started it.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // A null reply or a null dataList leaves the list as it is.
        val success = it?.dataList ?: return@observe
        // Page 1 replaces the items, so a refresh drops old rows; an empty later page adds
        // nothing.
        if (page == 1) adapter.setNewInstance(success as MutableList<Any>?)
        else if (success.isNotEmpty()) adapter.addData(success as MutableList<Any>)
      }
      uiState.observe(this@PayHistoryActivity) {
        setLoading(it.loading)
      }
      errorState.observe(this@PayHistoryActivity) {
        showToast(it.msg)
      }
    }
  }

  // start again from the first page
  override fun onRefresh(refreshLayout: RefreshLayout) {
    page = 1
    viewModel.getPayHistory(page)
  }

  // request the next page
  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // Pages are 1-based and only grow here; onRefresh is the only reset.
    page++
    viewModel.getPayHistory(page)
  }

  override fun getLayoutResId2() = R.layout.activity_pay_history

}
