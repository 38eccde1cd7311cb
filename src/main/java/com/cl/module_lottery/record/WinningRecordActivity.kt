package com.cl.module_lottery.record

import app.listener.CompositeLayoutCallback
import com.blankj.utilcode.util.BarUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.gone
import com.welnero.lib_common.setOnSafeClickListener
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.detail.DetailObserver
import com.cl.module_lottery.R
import com.cl.module_lottery.databinding.ActivityWinningRecordBinding
import refresh.RefreshLayout

/**
 * Loads prize records page by page into a list; pageNo tracks the last page requested.
 */
class WinningRecordActivity : BaseActivity<WinningViewModel, ActivityWinningRecordBinding>(),
    CompositeLayoutCallback {
    lateinit var adapter: WinningRecordAdapter
    private var pageNo = 1


    override fun getLayoutResId2(): Int {
        return R.layout.activity_winning_record
    }

    override fun initView() {
        // Loading is switched on before the first request; the view model calls
        // updateRequestState(false) once the response arrives.
        setLoading(true)
        viewModel.prizeRecord(pageNo)
    }

    override fun initData() {
        // Adds top margin equal to the status bar height so the toolbar sits below it.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)
        mBinding.toolbar.imgBack.setOnSafeClickListener { finish() }
        mBinding.toolbar.title.text = "中奖记录"
        adapter = WinningRecordAdapter()
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnLayoutListener(this)
        mBinding.viewBottom.gone()
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, ObserverDispatcher(this, 18))
        viewModel.prizeRecords.observe(this, MultiObserver(this, 16))
        viewModel.errorState.observe(this, DetailObserver(this, 13))
    }

    /**
     * Resets to the first page, so later increments count from 1 again.
     */
    override fun onLayoutAttached(refreshLayout: RefreshLayout) {
        pageNo = 1
        viewModel.prizeRecord(pageNo)
    }

    override fun onLayoutRemoved(refreshLayout: RefreshLayout) {
        // Bumped before the request, so the first call after loading page 1 asks for page 2.
        pageNo +=1
        viewModel.prizeRecord(pageNo)
    }


    companion object {
        const val NO_FLAG = 0
    }

}
