/*
 * Shows a paged, pull-to-refresh list of users, chosen by the "type" intent extra: type 3 uses
 * SeenAdapter, and every other type uses FansAdapter, with a matching title and empty-view text.
 * Requests go through MineViewModel. Types 1 and 2 call getFansList, and other types call
 * whoHasSeenMe. The fansPage and whoHasSeen observers replace the list when page is 1 and append
 * otherwise. Tapping a row's follow button stores the row and its wanted state, then posts the
 * request. The attentionResult observer redraws that row only on success.
 */
package com.welnero.module_mine.fans

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.disableItemAnimations
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityFansBinding
import com.welnero.module_mine.mine.MineViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.welnero.lib_common.R as CommonR
import com.welnero.lib_resource.R as RR

/**
 * 只当作粉丝、关注、和谁看过我的几个页面复用
 */
class FansActivity() :
    BaseActivity<MineViewModel, ActivityFansBinding>(), OnRefreshLoadMoreListener,
    OnItemClickListener, OnItemChildClickListener {

    /**
     * Read from the intent in initView. Only 1, 2 and 3 are tested for, so the default 0 falls
     * into the else branches.
     */
    private var type = typeDefault

    lateinit var adapter: FansAdapter

    lateinit var seenAdapter: SeenAdapter

    /**
     * Pending follow toggle, set in onItemChildClick and read later by the attentionResult
     * observer. Only one pending tap is kept, so a second tap before the result overwrites the
     * first.
     */
    private var toFollow: Boolean = false
    private var clickedPosition: Int = 0

    /**
     * 1-based page number that is currently requested. Observers read it when a result arrives to
     * choose between replacing and appending.
     */
    @JvmField
    var page = 1

    companion object {
        const val typeDefault = 0
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_fans
    }

    override fun initView() {
        mBinding.toolbarBinding.imgBack.setSingleClickListener { finish() }
        // Read before the adapters are built because FansAdapter takes the type to decide whether
        // its content line is shown.
        type = intent.getIntExtra("type", typeDefault)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.recyclerView.layoutManager = linearLayoutManager
        // Both adapters are always created because the listeners and observers below use both
        // lateinit fields. Only one of them is attached to the RecyclerView.
        adapter = FansAdapter(type)
        seenAdapter = SeenAdapter()
        mBinding.recyclerView.disableItemAnimations()
        when (type) {
            //粉丝
            2 -> {
                mBinding.recyclerView.adapter = adapter
                mBinding.toolbarBinding.tvTitle.text = getString(RR.string.text_follower)
                showEmptyView().findViewById<TextView>(CommonR.id.tv_content).text =
                    getString(RR.string.string_empty_fans)
            }

            //查看过我的人
            3 -> {
                mBinding.recyclerView.adapter = seenAdapter
                showEmptyView().findViewById<TextView>(CommonR.id.tv_content).text =
                    getString(RR.string.string_empty_seen)
                mBinding.toolbarBinding.tvTitle.text = getString(RR.string.string_who_has_seen_me)
            }

            //关注
            else -> {
                mBinding.recyclerView.adapter = adapter
                mBinding.toolbarBinding.tvTitle.text = getString(RR.string.text_following)
                showEmptyView().findViewById<TextView>(CommonR.id.tv_content).text =
                    getString(RR.string.string_empty_follow)
            }

        }
        // Row taps are wired only on FansAdapter, so onItemClick reads rows from adapter alone.
        adapter.setOnItemClickListener(this)
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        //这里添加关注item事件监听   两者效果相同就写死了
        adapter.addChildClickViewIds(R.id.tvFollow)
        seenAdapter.addChildClickViewIds(R.id.tvFollow)
        seenAdapter.setOnItemChildClickListener(this)
        adapter.setOnItemChildClickListener(this)
    }

    override fun initData() {
        // The loading state is cleared again by the result observers.
        setLoading(true)
        if (type == 2 || type == 1) {
            // getFansList gets true for type 2 and false for type 1.
            val target = if (type == 2) true else false
            viewModel.getFansList(page, target)
        } else {
            viewModel.whoHasSeenMe(page)
        }
    }

    override fun initListeners() {
        viewModel.uiState.observe(this) {
            setLoading(it.loading)
        }
        viewModel.whoHasSeen.observe(this) {
            setLoading(false)
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // A null dataList leaves the seen list as it is, even on page 1.
            it?.dataList?.let { list ->
                if (page == 1) {
                    seenAdapter.setList(list)
                } else {
                    seenAdapter.addData(list)
                }
            }
        }
        viewModel.fansPage.observe(this) {
            setLoading(false)
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // Replaces the list for the first page and appends later pages.
            if (page == 1) {
                adapter.setList(it?.dataList)
            } else {
                it?.dataList?.let { list -> adapter.addData(list) }
            }
        }
        viewModel.attentionResult.observe(this) {
            // Nothing is changed before the request, so on failure the row keeps its old state.
            if (it) {
                if (type == 3) {
                    // Seen rows keep the state in isFollow, and user rows keep it in followFlag.
                    // Each adapter reads its own field when it redraws.
                    seenAdapter.data[clickedPosition].isFollow = toFollow
                    seenAdapter.notifyItemChanged(clickedPosition)
                } else {
                    adapter.data[clickedPosition].followFlag = toFollow
                    adapter.notifyItemChanged(clickedPosition)
                }
            }
        }

        viewModel.errorState.observe(this) { showToast(it.msg) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting before the request makes the observer replace the list instead of appending.
        page = 1
        if (type == 2 || type == 1) {
            val target = if (type == 2) true else false
            viewModel.getFansList(page, target)
        } else {
            viewModel.whoHasSeenMe(page)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request. From page 1, the first load-more requests page 2, and
        // the observer appends its rows.
        page++
        if (type == 2 || type == 1) {
            val target = if (type == 2) true else false
            viewModel.getFansList(page, target)
        } else {
            viewModel.whoHasSeenMe(page)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (type == 3) {
            val data = seenAdapter.data[position]
            // The request toggles the state. For example, a row with isFollow true sends a request
            // with toFollow false, and on success the row is redrawn as not followed.
            toFollow = !data.isFollow
            // Stored before the request so that the attentionResult observer refreshes this row once
            // the request succeeds.
            clickedPosition = position
            // The id is null when the row has no userVO.
            viewModel.postAttention(data.userVO?.userId)
        } else {
            val infoBean = this.adapter.data[position]
            toFollow = !infoBean.followFlag
            clickedPosition = position
            infoBean.userId.let { viewModel.postAttention(it) }
        }
    }

    /**
     * Opens the user center for the tapped row, passing its userId as the "userId" extra.
     */
    override fun onItemClick(adapters: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val infoBean = adapter.data[position]
        val userId = infoBean.userId
        navigateTo("/square/UserCenterActivity") {
            it.putString("userId", userId)
        }
    }

}
