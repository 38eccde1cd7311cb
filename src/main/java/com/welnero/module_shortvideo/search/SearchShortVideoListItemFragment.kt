/*
 * Shows one paged, three-column grid of short videos, loaded either by search keyword or from one
 * of the user's record lists chosen by the videoType argument. lazyLoad, pull-to-refresh and
 * load-more all set or advance pageNum and then call fetchSearchData, which asks the view model
 * for that page. The view model's LiveData is handed to observer objects built with this fragment
 * in startObserve. Tapping a cell opens the list player with every loaded item plus the current
 * page and key. The fragment is registered on the EventBus from initView until onDestroy, so a
 * ShortSearchVideoEvent can scroll the grid back to the top.
 */
package com.welnero.module_shortvideo.search

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.navigateTo
import com.welnero.lib_utils.event.ShortSearchVideoEvent
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.wallet.SwitchingObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.adapter.TypeS4TopicAdapter
import com.welnero.module_shortvideo.databinding.FragmentSearchShortVideoListItemBinding
import com.welnero.module_shortvideo.detail.DetailObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SearchShortVideoListItemFragment : BaseFragment<SearchViewModel, FragmentSearchShortVideoListItemBinding>(),
    OnRefreshLoadMoreListener {
    var adapter : TypeS4TopicAdapter? =null
    /**
     * First visible cell, saved each time the scroll state changes; toTop uses it to choose how to
     * scroll back.
     */
    private var scrollPosition = 0
    /**
     * Bundle keys, read from a fresh instance inside newInstance so that writing and reading use
     * the same strings.
     */
    private val param1 = "param1"
    private val param2 = "param2"
    /**
     * Last page requested, starting at 1; onItemClick passes it on so the player can keep paging
     * from there.
     */
    var pageNum=1
    private var searchKey = ""
    /**
     * 0 is search, 1 favourites, 2 viewing history and 3 unlocked videos, following the branches
     * of fetchSearchData.
     */
    private var videoType=0

    companion object {
        /**
         * Opens the list player at the tapped row with every loaded item.
         */
        @JvmStatic
        fun onItemClick(fragment: SearchShortVideoListItemFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val videoList = fragment.adapter?.data
            navigateTo("/video/PlaySearchListActivity") { b ->
                b.putInt("pageNum", fragment.pageNum)
                b.putString("searchKey", fragment.searchKey)
                b.putInt("currentPosition", position)
                // The list kind is mapped to the player's type: videoType 0 gives 1, 2 gives 4, 3
                // gives 7, and any other value, including 1, gives 5.
                b.putInt("type",
                    if (fragment.videoType == 2) 4 else if (fragment.videoType == 0) 1 else if (fragment.videoType == 3) 7 else 5
                )
                b.putString("videoList", GsonUtils.toJson(videoList))
            }
        }

        fun newInstance(param1: String, param2: Int): SearchShortVideoListItemFragment {
            val fragment = SearchShortVideoListItemFragment()
            val args = Bundle()
            args.putString(fragment.param1, param1)
            args.putInt(fragment.param2, param2)
            fragment.arguments = args
            return fragment
        }
    }
    override fun getLayoutResId(): Int = R.layout.fragment_search_short_video_list_item
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter is advanced before the request, so after page 1 the next load asks for page
        // 2.
        ++pageNum
        fetchSearchData()
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum=1
        fetchSearchData()
    }
    override fun lazyLoad() {
        // Only the first lazy load shows the loading state; refresh and load-more rely on the
        // refresh layout's own indicators.
        setLoading(true)
        fetchSearchData()
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun startObserve() {
        viewModel.uiState.observe(
            this,
            DetailObserver(this, 5)
        )
        // This fragment handles both the pull-to-refresh and the load-more callbacks.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this@SearchShortVideoListItemFragment)
        viewModel.apply {
            errorState.observe(
                this@SearchShortVideoListItemFragment,
                LiveDataDispatcher(this@SearchShortVideoListItemFragment, 10)
            )
            videoList.observe(this@SearchShortVideoListItemFragment, SwitchingObserver(this@SearchShortVideoListItemFragment, 6))
        }
    }
    private fun fetchSearchData() {
        // There is no else branch, so a videoType outside 0 to 3 sends no request.
        when(videoType){
            0->viewModel.getSearchShortVideo(pageNum, searchKey)//搜索
            1->viewModel.getVideoList(pageNo = pageNum, searchType = "USER_FAVOR_RECORD")//喜欢
            2->viewModel.getVideoList(pageNo = pageNum, searchType = "USER_VIEW_RECORD")//历史
            3->viewModel.getVideoList(pageNo = pageNum, searchType = "USER_BUY_RECORD")//解锁
        }
    }
    override fun initData() {

    }
    override fun initView() {
        EventBus.getDefault().register(this)
        // Without arguments the grid gets no layout manager or adapter and adapter stays null;
        // onItemClick reads it through a safe call.
        arguments?.let {
            videoType = it.getInt(param2)
            searchKey = it.getString(param1).toString()
            adapter = TypeS4TopicAdapter(activity)
            val layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The position updates only when the scroll state changes, for example when a
                    // fling settles, not on every scrolled pixel.
                    scrollPosition = layoutManager.findFirstVisibleItemPosition()
                }
            })
            adapter?.setOnItemClickListener { a, view, position ->
                onItemClick(this, a, view, position)
            }
        }
    }
    @Subscribe
    fun toTop(data: ShortSearchVideoEvent) {
        // When the grid is far down, it first jumps to cell 10 so the smooth scroll animates over
        // at most ten cells: from cell 200 it jumps to 10, then glides to 0.
        if(scrollPosition>10){
            binding.recyclerView.scrollToPosition(10)
        }
        binding.recyclerView.smoothScrollToPosition(0)
    }
}
