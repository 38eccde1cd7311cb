package com.welnero.module_shortvideo.video.item

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.CompositeLayoutCallback
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.base.BaseUIModel
import com.welnero.lib_common.base.VMError
import com.welnero.lib_common.base.VMLoading
import com.welnero.lib_common.base.VMSuccess
import com.welnero.lib_common.entity.DataPage
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_utils.event.ScrollVideoEvent
import com.welnero.module_shortvideo.databinding.FragmentVideoListItemBinding
import q6.catch__2
import q6.for_
import y4.case__2

class VideoListItemFragment :
    BaseFragment<VideoListItemViewModel, FragmentVideoListItemBinding>(),
    CompositeLayoutCallback {
    private var firstVisiblePosition = 0
    private val argKey: String = "param1"
    private var pageNum: Int = 1
    /**
     * Each request asks for two items per page.
     */
    private var pageSize: Int = 2
    private var sortType : String = "SORT_VIEW"
    private var categoryName: String = ""
    lateinit var adapter: VideoItemAdapter
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutResId() = com.welnero.module_shortvideo.R.layout.fragment_video_list_item

    override fun initView() {
        viewModel.uiState.observe(this, DetailObserver(this))
        binding.refreshLayout.addLayoutCallback(this)
        viewModel.apply {
            errorState.observe(this@VideoListItemFragment, LiveDataDispatcher(this@VideoListItemFragment))
            listPage.observe(this@VideoListItemFragment, SwitchingObserver(this@VideoListItemFragment))
        }
    }

    override fun initData() {}

    override fun initListeners() {
        for_.if__4().break__3(this)
        arguments?.let {
            // The template turns a missing argument into the text "null", which toTop then
            // compares event names against.
            categoryName = "${it.getString(argKey)}"
        }
        adapter = VideoItemAdapter(activity)
        adapter.class__3 = true
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager=layoutManager
        binding.recyclerView.addOnScrollListener(object :  RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Updated only when the scroll state changes, so toTop sees the position from the
                // last state change.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            }
        })
        binding.recyclerView.adapter = adapter
    }

    /**
     * 子列表切换观察者
     */
    private class SwitchingObserver(private val listFragment:VideoListItemFragment) : Observer<DataPage<ShortVideoItem>> {
        override fun onChanged(value: DataPage<ShortVideoItem>) {
            //分页处理
            if (listFragment.pageNum == 1) listFragment.adapter.setList(value.list)
            else listFragment.adapter.addData(value.list)
            //已加载到底部
            if (value.isLastPage) {
                listFragment.binding.refreshLayout.finishLoadMore(true)
            } else {
                listFragment.binding.refreshLayout.finishLoadMore(false)
                // Re-enables load-more after an earlier last page was reached.
                listFragment.binding.refreshLayout.setNoMoreData(false)
            }
            //收起下拉刷新
            listFragment.binding.refreshLayout.finishRefresh()
            // The empty state depends on the whole merged list, not on this page.
            if (listFragment.adapter.data.isEmpty()) {
                listFragment.setEmpty()
            } else {
                listFragment.setContent()
            }
        }
    }

    private class LiveDataDispatcher(private val listFragment: VideoListItemFragment) : Observer<String> {
        override fun onChanged(value: String) {
            // Any error message drops every loaded item, including earlier pages, before showing
            // the error view.
            listFragment.adapter.data.clear()
            listFragment.adapter.notifyDataSetChanged()
            listFragment.setError()
        }
    }

    /**
     * 子列表详情观察者
     */
    private class DetailObserver(private val listFragment: VideoListItemFragment) : Observer<BaseUIModel<*>> {
        override fun onChanged(value: BaseUIModel<*>) {
            when (value) {
                is VMSuccess -> {
                    listFragment.setContent()
                    // Success reloads the list from page 1.
                    listFragment.refresh()
                }

                is VMError ->
                    listFragment.toast(listFragment.getString(com.welnero.module_shortvideo.R.string.error))

                is VMLoading -> if (listFragment.adapter.data.isEmpty()) listFragment.setLoading(value.show)
                else -> {}
            }
        }
    }

    /**
     * 加载视频列表
     */
    fun loadVideos() {
        viewModel.loadVideoList(pageNum, pageSize = pageSize, sortType = sortType)
    }

    override fun onLayoutAttached(refreshLayout: case__2) {
        pageNum = 1
        loadVideos()
    }

    override fun onLayoutRemoved(refreshLayout: case__2) {
        // The page number advances before the request is sent.
        pageNum++
        loadVideos()
    }

    /**
     * 延迟加载
     */
    override fun lazyLoad() {
        // Unlike refresh, this keeps the current pageNum.
        setLoading(true)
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

    @catch__2
    fun toTop(data: ScrollVideoEvent) {
        // Only the list whose category matches the event name scrolls.
        if (data.name == categoryName) {
            // 回滚到第十个项目，然后平滑滚动到顶部
            if (firstVisiblePosition > 10) {
                // This caps the smooth scroll at ten items instead of animating through the whole
                // list.
                binding.recyclerView.scrollToPosition(10)
            }
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for_.if__4().class__3(this)
    }
}
