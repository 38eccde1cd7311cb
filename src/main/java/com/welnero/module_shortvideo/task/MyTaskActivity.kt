/*
 * Shows the task center list loaded through MyTaskViewModel, with pull-to-refresh and load-more
 * paging. View model observers drive the loading indicator, stop the refresh layout, replace or
 * append items depending on pageNo, and remove the tapped row after a positive taskResult. Tapping
 * an item's button claims its reward when receiveAgain is false; otherwise it opens or starts the
 * task and reports the click.
 */
package com.welnero.module_shortvideo.task

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import android.view.View
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_http.Test3
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.adapter.MyTaskAdapter
import com.welnero.module_shortvideo.databinding.ActivityMyTaskBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的 - 任务中心
 */
class MyTaskActivity :
    BaseActivity<MyTaskViewModel, ActivityMyTaskBinding>(),
    OnRefreshLoadMoreListener,
    OnItemChildClickListener {

    lateinit var adapter: MyTaskAdapter
    /**
     * Page last requested; 1 makes the taskList observer replace the list rather than append to
     * it.
     */
    var pageNo: Int = 1
    /** 点击的子控件位置 */
    @JvmField
    var clickedPosition: Int = -1

    override fun initData() {
        setLoading(true)
        viewModel.getData(pageNo)
    }

    override fun initView() {
        mBinding.toolbarBinding.tvTitle.text = "Mission center"
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }

        adapter = MyTaskAdapter()
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)

        // Registers tv_btn so its taps reach onItemChildClick rather than an item click.
        adapter.addChildClickViewIds(R.id.tv_btn)
    }

    override fun initListeners() {
        adapter.setOnItemChildClickListener(this)
        /** uiState数据改变事件分发 */
        viewModel.uiState.observe(this) { state ->
            setLoading(state.loading)
            // Both refresh animations are stopped once loading ends, whichever one started the
            // request.
            if (state.loading.not()) {
                mBinding.refreshLayout.finishLoadMore()
            }
            if (state.loading.not()) {
                mBinding.refreshLayout.finishRefresh()
            }
        }
        viewModel.errorState.observe(this) {
            setLoading(false)
        }
        viewModel.taskResult.observe(this) {
            // Any positive result counts as success; zero or a negative value leaves the list
            // unchanged.
            if (it > 0) {
                showToast("Successfully claimed")
                adapter.removeAt(clickedPosition)
            }
        }
        viewModel.taskList.observe(this) {
            // Page 1 covers both the first load and a refresh, so all items are replaced; later
            // pages append.
            if (pageNo == 1) {
                adapter.setList(it)
            } else {
                adapter.addData(it)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.pageNo = 1
        viewModel.getData(pageNo)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, so the taskList observer sees pageNo above 1 and
        // appends.
        pageNo++
        viewModel.getData(pageNo)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.data[position]
        if (!item.receiveAgain) {
            viewModel.taskReward(item.taskCode)
            return
        }

        // Stored so the taskResult observer can remove this row once the click succeeds.
        clickedPosition = position
        try {
            // isJump 0 passes advertiseUrl to Test3.close; any other value only shows loading,
            // which the view model clears after reloading.
            if (item.isJump == 0) {
                val url = item.advertiseUrl
                Test3.close(this, url)
            } else {
                setLoading(true)
            }
            viewModel.taskClick(item.taskCode)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("Wrong task address")
        }
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_my_task
    }

    companion object {
        /** Read by the shared observers before they handle this screen. */
        const val DEFAULT_INDEX = 0
    }
}
