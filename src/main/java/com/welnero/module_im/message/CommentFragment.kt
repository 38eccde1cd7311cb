/*
 * Shows comment messages in a paged list with pull-to-refresh and load-more. Refresh, load-more
 * and the lazy first load each ask MessageViewModel.getMessageComment for the current page. The
 * messageResult observer replaces the list on page 1 and appends on later pages, errorState steps
 * the page back, and uiState ends the refresh indicators and the loading state. That observer uses
 * the adapter created in initListeners, so initListeners must have run before the first result
 * arrives. A ScrollMessageEvent with index 0 scrolls the list back to the top.
 */
package com.welnero.module_im.message

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_utils.event.ScrollMessageEvent
import com.welnero.module_im.R
import com.welnero.module_im.conversation.MessageViewModel
import com.welnero.module_im.databinding.FragmentLikeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CommentFragment :
        BaseFragment<MessageViewModel, FragmentLikeBinding>(), OnRefreshLoadMoreListener {

    override fun getLayoutResId(): Int = R.layout.fragment_like
    /**
     * 1-based page number that refresh resets, load-more advances and a failed request rolls back;
     * the result observer compares it with 1 to choose between replacing and appending.
     */
    var page = 1
    lateinit var adapter: MessageCommentAdapter
    /**
     * First visible row, updated only when the scroll state changes; toTop reads it.
     */
    private var scrollPosition = 0

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        viewModel.getMessageComment(pageNum = page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.getMessageComment(pageNum = page)
    }

    /**
     * Fetches the current page, which is 1 unless paging has already moved; the loading state set
     * here is cleared when uiState emits.
     */
    override fun lazyLoad() {
        setLoading(true)
        viewModel.getMessageComment(pageNum = page)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        viewModel.uiState.observe(this) {
            binding.apply {
                refreshLayout.finishRefresh(true)
                refreshLayout.finishLoadMore(true)
                setLoading(false)
            }
        }
        viewModel.errorState.observe(this) {
            // Undoes the increment from onLoadMore so the next load-more asks for the same page: a
            // failed page 3 leaves page at 2, and the retry requests 3 again. A failed refresh
            // keeps page at 1.
            if (page > 1) page -= 1
            binding.refreshLayout.finishLoadMore(false)
            binding.refreshLayout.finishRefresh(false)
        }
        viewModel.messageResult.observe(this) {
            adapter.apply {
                if (it.dataList.isNotEmpty()) {
                    if (page == 1) {
                        setList(it.dataList)
                    } else {
                        addData(it.dataList)
                    }
                } else {
                    // An empty result sets the empty view. On the first page the list is cleared
                    // first; on later pages the rows already shown stay.
                    if (page == 1) setList(it.dataList)
                    setEmptyView(R.layout.empty_common)
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initListeners() {
        // Registered here and unregistered in onDestroy, so toTop receives events between these
        // two calls.
        EventBus.getDefault().register(this)
        adapter = MessageCommentAdapter()
        // The !! throws if the empty layout has no tv_content view.
        val emptyView: TextView = showEmptyView().findViewById(com.welnero.lib_common.R.id.tv_content)!!
        emptyView.text = getString(com.welnero.lib_resource.R.string.string_empty_comment)
        val mLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollPosition = mLayoutManager.findFirstVisibleItemPosition()
            }
        })
    }

    @Subscribe
    fun toTop(data: ScrollMessageEvent) {
        // Only events with index 0 act; for example, at scrollPosition 150 the list jumps to row
        // 20 and then animates to row 0.
        if (data?.index == 0) {
            // Jump close to the top first so the smooth scroll stays short
            if (scrollPosition > 20) {
                binding.recyclerView.scrollToPosition(20)
            }
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    companion object {
        const val START_PAGE = 0
    }
}
