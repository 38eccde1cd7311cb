/*
 * Shows a paged, refreshable list of short videos for one category tab. pageNum is shared state:
 * onRefresh and refresh reset it to 1 and onLoadMore increments it, each before loadVideos sends
 * it to the ViewModel. SwitchingObserver reads the same pageNum to decide whether to replace or
 * append each result and updates the refresh footer. errorState clears the list, and a VMSuccess
 * on uiState triggers a full refresh. The fragment registers on EventBus in initListeners and
 * unregisters in onDestroy, and a ScrollVideoEvent whose name matches this tab scrolls the list to
 * the top.
 */
package com.welnero.module_shortvideo.video.item

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.base.BaseUIModel
import com.welnero.lib_common.base.VMError
import com.welnero.lib_common.base.VMLoading
import com.welnero.lib_common.base.VMSuccess
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_utils.event.ScrollVideoEvent
import com.welnero.module_shortvideo.databinding.FragmentVideoListItemBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout

class VideoListItemFragment :
    BaseFragment<VideoListItemViewModel, FragmentVideoListItemBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Updated only when the scroll state changes; toTop reads it.
     */
    private var firstVisiblePosition = 0
    /**
     * Argument key for the category name that toTop compares with ScrollVideoEvent.name.
     */
    val argKey: String = "param1"
    private var pageNum: Int = 1
    /**
     * Pay type of the listed videos, sent as payStatus: 4 for the VIP area, 2 for the gold area.
     */
    var pageSize: Int = 2
    /**
     * Sent to loadVideoList as orderType.
     */
    var sortType : String = "SORT_VIEW"
    private var categoryName: String = ""
    /**
     * The observers read this, so it must be assigned before any LiveData value arrives.
     */
    lateinit var adapter: VideoItemAdapter
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutResId() = com.welnero.module_shortvideo.R.layout.fragment_video_list_item

    override fun initView() {
        viewModel.uiState.observe(this, DetailObserver(this))
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        viewModel.apply {
            errorState.observe(this@VideoListItemFragment, LiveDataDispatcher(this@VideoListItemFragment))
            listPage.observe(this@VideoListItemFragment, SwitchingObserver(this@VideoListItemFragment))
        }
    }

    override fun initData() {}

    override fun initListeners() {
        EventBus.getDefault().register(this)
        arguments?.let {
            // Because of the string template, a missing argument becomes the text "null" rather
            // than a Kotlin null.
            categoryName = "${it.getString(argKey)}"
        }
        adapter = VideoItemAdapter(activity)
        adapter.animationEnable = true
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager=layoutManager
        binding.recyclerView.addOnScrollListener(object :  RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // findFirstVisibleItemPosition returns -1 when nothing is laid out.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            }
        })
        binding.recyclerView.adapter = adapter
    }

    /**
     * 子列表切换观察者
     */
    private class SwitchingObserver(private val listFragment:VideoListItemFragment) : Observer<PageData<ShortVideoItem>> {
        /**
         * pageNum is read when the result arrives, not when it was requested.
         */
        override fun onChanged(value: PageData<ShortVideoItem>) {
            //分页处理
            if (listFragment.pageNum == 1) listFragment.adapter.setList(value.dataList)
            else listFragment.adapter.addData(value.dataList)
            //已加载到底部
            if (value.current * value.size >= value.total) {
                listFragment.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                listFragment.binding.refreshLayout.finishLoadMore(true)
                // Re-enables load-more after a refresh that follows an earlier end of the list.
                listFragment.binding.refreshLayout.setNoMoreData(false)
            }
            //收起下拉刷新
            listFragment.binding.refreshLayout.finishRefresh()
            if (listFragment.adapter.data.isEmpty()) {
                listFragment.adapter.setEmptyView(listFragment.showEmptyView())
            } else {
                listFragment.setContent()
            }
        }
    }

    private class LiveDataDispatcher(private val listFragment: VideoListItemFragment) : Observer<APIException> {
        override fun onChanged(value: APIException) {
            // The data list is changed directly, so a full notifyDataSetChanged is needed to
            // redraw it.
            listFragment.adapter.data.clear()
            listFragment.adapter.notifyDataSetChanged()
            listFragment.showError()
        }
    }

    /**
     * 子列表详情观察者
     */
    private class DetailObserver(private val listFragment: VideoListItemFragment) : Observer<BaseUIModel<*>> {
        override fun onChanged(value: BaseUIModel<*>) {
            when (value) {
                is VMSuccess -> {
                    // A success state starts a new load from page 1.
                    listFragment.setContent()
                    listFragment.refresh()
                }

                is VMError ->
                    listFragment.showToast(listFragment.getString(com.welnero.lib_resource.R.string.error))

                is VMLoading -> if (listFragment.adapter.data.isEmpty()) listFragment.setLoading(value.show)
                else -> {}
            }
        }
    }

    /**
     * 加载视频列表
     */
    fun loadVideos() {
        viewModel.loadVideoList(pageNum, payStatus = pageSize, orderType = sortType)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        loadVideos()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        loadVideos()
    }

    /**
     * 延迟加载
     */
    override fun lazyLoad() {
        setLoading(true)
        // Uses whatever pageNum currently holds, without resetting it.
        loadVideos()
    }

    /**
     * 刷新当前列表
     */
    fun refresh() {
        setLoading(true)
        pageNum = 1
        loadVideos()
    }

    @Subscribe
    fun toTop(data: ScrollVideoEvent) {
        if (data.name == categoryName) {
            // 回滚到第十个项目，然后平滑滚动到顶部
            if (firstVisiblePosition > 10) {
                binding.recyclerView.scrollToPosition(10)
            }
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in initListeners.
        EventBus.getDefault().unregister(this)
    }
}
