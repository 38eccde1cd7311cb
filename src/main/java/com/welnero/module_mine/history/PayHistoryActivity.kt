package com.welnero.module_mine.history

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setOnClick
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityPayHistoryBinding
import com.welnero.module_mine.mine.MineViewModel
import app.listener.CompositeLayoutCallback
import refresh.RefreshLayout

class PayHistoryActivity : BaseActivity<MineViewModel, ActivityPayHistoryBinding>(),
  CompositeLayoutCallback {

  lateinit var adapter: PayHistoryAdapter
  var page: Int = 1

  companion object {
    const val INIT_VALUE = 0
  }

  /**
   * The first page is requested as soon as the view is set up; later pages come from the refresh
   * callbacks.
   */
  override fun initView() {
    viewModel.getPayHistory(page)
  }

  override fun initData() {
    adapter = PayHistoryAdapter()
    mBinding.recyclerView.adapter = adapter
    mBinding.toolbar.imgBack.setOnClick { finish() }
    mBinding.toolbar.title.text = getString(com.welnero.lib_resource.R.string.string_pay_history)
    mBinding.refreshLayout.import__3(false)
  }

  override fun initListeners() {
    // This activity is passed in as the CompositeLayoutCallback, so the two overrides below drive
    // paging.
    mBinding.refreshLayout.public__3(this)
    viewModel.apply {
      payHistory.observe(this@PayHistoryActivity) {
        it.detectStates(
          showError = ::refreshError,
          showLoading = ::toggleLoading,
          showSuccess = { success ->
            if (success.isEmpty()) return@detectStates
            adapter.setNewInstance(success as MutableList<Any>?)
          }
        )
      }
      uiState.observe(this@PayHistoryActivity) {
        it.dispatchState {}
      }
      errorState.observe(this@PayHistoryActivity) {
        if (it) getUserInfo()
      }
    }
  }

  // start again from the first page
  override fun onLayoutAttached(refreshLayout: RefreshLayout) {
    page = 1
    viewModel.getPayHistory(page)
  }

  // request the next page
  override fun onLayoutRemoved(refreshLayout: RefreshLayout) {
    // Pages are 1-based and only grow here; onLayoutAttached is the only reset.
    page++
    viewModel.getPayHistory(page)
  }

  override fun getLayoutResId2() = R.layout.activity_pay_history

}
