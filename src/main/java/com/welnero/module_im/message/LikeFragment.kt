/*
 * Shows like messages in a paged list with pull-to-refresh and load-more, each load calling
 * MessageViewModel.getMessageLike with the current page. Results replace the adapter's rows when
 * page is 1 and are appended otherwise. An error moves page back, and uiState ends the refresh
 * indicators and the loading state. The adapter is created in initListeners and used by the
 * messageResult observer, so it must exist before a result is delivered. An EventBus
 * ScrollMessageEvent with index 0 returns the list to its top.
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

class LikeFragment : BaseFragment<MessageViewModel, FragmentLikeBinding>(), OnRefreshLoadMoreListener {

    override fun getLayoutResId(): Int = R.layout.fragment_like
    /**
     * Current 1-based page: reset by refresh, incremented by load-more and decremented on error;
     * page 1 means that results replace the list.
     */
    private var page = 1
    lateinit var adapter: MessageLikeAdapter
    /**
     * Index of the first visible row, captured at each scroll-state change and read by toTop.
     */
    private var scrollPosition = 0

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        viewModel.getMessageLike(pageNum = page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.getMessageLike(pageNum = page)
    }

    /**
     * The first fetch uses whatever page holds, which is 1 on a fresh fragment; the loading state
     * is turned off by the uiState observer.
     */
    override fun lazyLoad() {
        setLoading(true)
        viewModel.getMessageLike(pageNum = page)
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
            // Rolls back the page advanced by a failed load-more so it is requested again: if page
            // 4 fails, page returns to 3 and the next load-more asks for 4. Page 1 never drops
            // below 1.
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
                    // An empty first page clears existing rows; any empty result sets the empty view.
                    if (page == 1) setList(it.dataList)
                    setEmptyView(R.layout.empty_common)
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initListeners() {
        // Pairs with the unregister in onDestroy; toTop is only called while registered.
        EventBus.getDefault().register(this)
        adapter = MessageLikeAdapter()
        // Throws through !! if the empty view has no tv_content.
        val emptyView: TextView = showEmptyView().findViewById(com.welnero.lib_common.R.id.tv_content)!!
        emptyView.text = getString(com.welnero.lib_resource.R.string.string_empty_like)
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
        // Any index other than 0 is ignored; from row 80 the list first jumps to 20, then
        // smooth-scrolls to 0.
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
