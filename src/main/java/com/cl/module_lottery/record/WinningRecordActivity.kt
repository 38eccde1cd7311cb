/*
 * Shows a paged list of prize-winning records. Page 1 is requested in initView, pull-to-refresh
 * resets pageNo to 1 and load-more raises it by one, and each of these asks the view model for
 * that page. Results and error state come back through the view model's LiveData, which
 * initListeners hands to observer objects built with this activity. pageNo is the only paging
 * state, and both refresh callbacks share it.
 */
package com.cl.module_lottery.record

import com.blankj.utilcode.util.BarUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import android.view.View
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.detail.DetailObserver
import com.cl.module_lottery.R
import com.cl.module_lottery.databinding.ActivityWinningRecordBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class WinningRecordActivity : BaseActivity<WinningViewModel, ActivityWinningRecordBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Assigned in initData; reading it before that throws an UninitializedPropertyAccessException.
     */
    lateinit var adapter: WinningRecordAdapter
    @JvmField
    var pageNo = 1


    override fun getLayoutResId2(): Int {
        return R.layout.activity_winning_record
    }

    override fun initView() {
        // Loading is switched on before the first request; the view model calls
        // errorState(false) once the response arrives.
        setLoading(true)
        viewModel.prizeRecord(pageNo)
    }

    override fun initData() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "中奖记录"
        adapter = WinningRecordAdapter()
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mBinding.viewBottom.visibility = View.GONE
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, ObserverDispatcher(this, 18))
        viewModel.prizeRecords.observe(this, MultiObserver(this, 16))
        viewModel.errorState.observe(this, DetailObserver(this, 13))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before the request, so a refresh always reloads from the first page.
        pageNo = 1
        viewModel.prizeRecord(pageNo)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, e.g. after page 1 a load-more asks for page 2.
        pageNo +=1
        viewModel.prizeRecord(pageNo)
    }


    companion object {
        const val NO_FLAG = 0
    }

}
