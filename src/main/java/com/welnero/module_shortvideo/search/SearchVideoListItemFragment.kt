/*
 * Shows one paged, two-column grid of films, loaded either by search keyword or from one of the
 * user's record lists chosen by the sourceType argument. Paging works as in the short-video grid:
 * lazyLoad, refresh and load-more set pageNum and call fetchData, and the view model's page,
 * banner, state and error LiveData are handed to observer objects built with this fragment.
 * startObserve uses the lateinit adapter made in initView, so it throws if it runs before
 * initView. The fragment is registered on the EventBus from initView until onDestroy so a
 * LongSearchVideoEvent can scroll the grid to the top.
 */
package com.welnero.module_shortvideo.search

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.a.syronex.StreamItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_utils.event.LongSearchVideoEvent
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.adapter.TypeH5TopicAdapter
import com.welnero.module_shortvideo.databinding.FragmentSearchVideoListItemBinding
import com.welnero.module_shortvideo.detail.DetailObserver
import com.welnero.module_shortvideo.video.item.VideoListItemViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SearchVideoListItemFragment: BaseFragment<VideoListItemViewModel, FragmentSearchVideoListItemBinding>() ,OnRefreshLoadMoreListener {
    private val param1 = "param1"
    private val param2 = "param2"
    @JvmField
    var pageNum=1
    private var searchKey: String?=null
    private var sourceType=0
    lateinit var adapter : TypeH5TopicAdapter
    /**
     * Exposed as a plain public field, like pageNum.
     */
    @JvmField
    val bannerList: ArrayList<BannerBean> = ArrayList()
    /**
     * First visible cell, saved each time the scroll state changes; toTop uses it.
     */
    private var scrollPosition = 0
    companion object {
        /** sourceType's default (0, search); read by the shared observers before they handle this screen. */
        const val DEFAULT_SOURCE_TYPE = 0
        fun newInstance(param1: String, param2: Int): SearchVideoListItemFragment {
            val fragment = SearchVideoListItemFragment()
            val args = Bundle()
            args.putString(fragment.param1, param1)
            args.putInt(fragment.param2, param2)
            fragment.arguments = args
            return fragment
        }
    }
    override fun getLayoutResId(): Int = R.layout.fragment_search_video_list_item
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before fetching, so after page 1 the next load requests page 2.
        ++pageNum
        fetchData()
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum=1
        fetchData()
    }
    override fun lazyLoad() {
        // Only the first lazy load shows the loading state.
        setLoading(true)
        fetchData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@SearchVideoListItemFragment)
    }
    override fun startObserve() {
        viewModel.uiState.observe(
            this@SearchVideoListItemFragment,
            ObserverDispatcher2(this@SearchVideoListItemFragment, 11)
        )
        // The click listener is set here rather than in initView, so it needs the adapter to exist
        // already.
        adapter.setOnItemClickListener(StreamItemClickListener(this, 2))
        binding.refreshLayout.setOnRefreshLoadMoreListener(this@SearchVideoListItemFragment)
        viewModel.apply {
            errorState.observe(
                this@SearchVideoListItemFragment,
                ObserverDispatcher(this@SearchVideoListItemFragment, 13)
            )
            banners.observe(
                this@SearchVideoListItemFragment,
                MultiObserver(this@SearchVideoListItemFragment, 9)
            )
            listPage.observe(
                this@SearchVideoListItemFragment,
                DetailObserver(this@SearchVideoListItemFragment, 6)
            )
        }
    }
    private fun fetchData() {
        // There is no else branch, so a sourceType outside 0 to 3 sends no request.
        when(sourceType){
            // Search requests always pass type 1.
            0 ->viewModel.search(page = pageNum, condition = searchKey.toString(), type = 1)
            1 ->viewModel.loadVideoList(page = pageNum, searchType = "USER_FAVOR_RECORD")//喜欢
            2 ->viewModel.loadVideoList(page = pageNum, searchType = "USER_VIEW_RECORD")// 历史
            3 ->viewModel.loadVideoList(page = pageNum, searchType = "USER_BUY_RECORD")//解锁
        }
    }
    override fun initData() {

    }
    override fun initView() {
        EventBus.getDefault().register(this@SearchVideoListItemFragment)
        // Without arguments sourceType stays 0, so fetchData takes the search branch.
        arguments?.let {
            searchKey = it.getString(param1)
            sourceType = it.getInt(param2)
        }
        // Unlike the short-video grid, the layout and adapter are set up even without arguments,
        // so the lateinit adapter is always assigned once initView has run.
        val layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = layoutManager
        adapter = TypeH5TopicAdapter(activity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollPosition = layoutManager.findFirstVisibleItemPosition()
            }
        })
    }
    @Subscribe
    fun toTop(data: LongSearchVideoEvent) {
        // When far down, it jumps to cell 10 first so the smooth scroll covers at most ten cells:
        // from cell 150 it jumps to 10, then glides to 0.
        if(scrollPosition>10){
            binding.recyclerView.scrollToPosition(10)
        }
        binding.recyclerView.smoothScrollToPosition(0)
    }
}
