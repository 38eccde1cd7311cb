/*
 * Shows a paged list of notices that supports pull to refresh, load more and scroll to top. Each
 * refresh or load-more call asks MessageViewModel for a page, and the notices observer either
 * replaces the adapter's data for page 1 or appends later pages. The fragment subscribes to
 * EventBus while it exists and reacts to ScrollMessageEvent with index 0 by scrolling back to the
 * top.
 */
package com.welnero.module_im.message

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_utils.event.ScrollMessageEvent
import com.welnero.module_im.R
import com.welnero.module_im.conversation.MessageViewModel
import com.welnero.module_im.databinding.FragmentLikeBinding
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.UiChangeObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NoticeFragment : BaseFragment<MessageViewModel, FragmentLikeBinding>(), OnRefreshLoadMoreListener {


    lateinit var adapter: NoticeAdapter
    /**
     * Holds the first visible row as of the last scroll-state change; toTop reads it to decide
     * whether to jump before smooth scrolling.
     */
    private var firstVisiblePosition = 0

    /**
     * Page numbers start at 1. Refresh resets the page to 1 and load more increments it before the
     * request is made.
     */
    var page = 1

    override fun lazyLoad() {
        setLoading(true)
        viewModel.getNotice(page)
    }

    override fun initView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        viewModel.uiState.observe(this, ChangeObserver(this, 13))
        viewModel.errorState.observe(this, UiChangeObserver(this, 12))

        viewModel.notices.observe(this) { list ->

            list ?: return@observe
            // Both finish calls run on every result because the observer cannot tell whether a
            // refresh or a load more started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // The page value is read when the result arrives, so page 1 replaces the list and any
            // higher page appends to it.
            if (page == 1) adapter.setList(list.dataList) else adapter.addData(list.dataList)
        }
    }


    override fun initData() {
    }

    override fun initListeners() {
        // EventBus registration here is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        adapter = NoticeAdapter()

        showEmptyView().findViewById<TextView>(com.welnero.lib_common.R.id.tv_content)?.text = "No notification yet"
        var layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

            }
        })

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_like
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.getNotice(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        viewModel.getNotice(page)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    companion object {
        /**
         * Notices are fetched as one list, with no type filter.
         */
        const val DEFAULT_TYPE = 0
    }

    @Subscribe()
    fun toTop(data: ScrollMessageEvent) {
        if (data.index == 0) {
            if (firstVisiblePosition > 20) {
                binding.recyclerView.scrollToPosition(20)

            }
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

}
