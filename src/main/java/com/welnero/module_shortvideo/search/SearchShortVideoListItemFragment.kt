package com.welnero.module_shortvideo.search

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.CompositeLayoutCallback
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.launch
import com.welnero.lib_utils.event.ShortSearchVideoEvent
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.wallet.SwitchingObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.adapter.TypeS4TopicAdapter
import com.welnero.module_shortvideo.databinding.FragmentSearchShortVideoListItemBinding
import com.welnero.module_shortvideo.detail.DetailObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import refresh.RefreshLayout

/**
 * Grid list with 3 columns, fed by one of four sources chosen by videoType.
 */
class SearchShortVideoListItemFragment : BaseFragment<SearchViewModel, FragmentSearchShortVideoListItemBinding>(),
    CompositeLayoutCallback {
    private  var adapter : TypeS4TopicAdapter? =null
    private var scrollPosition = 0
    /**
     * Bundle keys. Every instance holds the same strings, so the keys written in newInstance match
     * the ones read in initView.
     */
    private val param1 = "param1"
    private val param2 = "param2"
    private var pageNum=1
    private var searchKey = ""
    private var videoType=0

    companion object {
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
    override fun onLayoutRemoved(refreshLayout: RefreshLayout) {
        // Advances the page before fetching, so the request loads the next page rather than
        // reloading the current one.
        ++pageNum
        fetchSearchData()
    }
    override fun onLayoutAttached(refreshLayout: RefreshLayout) {
        // Restarts paging from the first page.
        pageNum=1
        fetchSearchData()
    }
    override fun lazyLoad() {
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
        binding.refreshLayout.setLayoutCallback(this@SearchShortVideoListItemFragment)
        viewModel.apply {
            errorState.observe(
                this@SearchShortVideoListItemFragment,
                LiveDataDispatcher(this@SearchShortVideoListItemFragment, 10)
            )
            videoList.observe(this@SearchShortVideoListItemFragment, SwitchingObserver(this@SearchShortVideoListItemFragment, 6))
        }
    }
    private fun fetchSearchData() {
        when(videoType){
            // Only this branch uses searchKey. Any videoType outside 0..3 fetches nothing.
            0->viewModel.getSearchShortVideo(pageNum, searchKey)//搜索
            1->viewModel.getVideoList(pageNum = pageNum, sourceType = "USER_FAVOR_RECORD")//喜欢
            2->viewModel.getVideoList(pageNum = pageNum, sourceType = "USER_VIEW_RECORD")//历史
            3->viewModel.getVideoList(pageNum = pageNum, sourceType ="USER_BUY_RECORD")//解锁
        }
    }
    override fun initData() {

    }
    override fun initView() {
        EventBus.getDefault().register(this)
        // The adapter is created only when arguments are present, so the adapter?. calls do
        // nothing without arguments.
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
                    // Updated only when the scroll state changes, not on every scrolled pixel.
                    scrollPosition = layoutManager.findFirstVisibleItemPosition()
                }
            })
            adapter?.setOnItemClickListener { _, view, position ->
                val videoList = adapter?.data
                launch("/video/PlaySearchListActivity") {
                    // pageNum is the last page loaded, so the player screen can continue paging
                    // from there.
                    putInt("pageNum", pageNum)
                    putString("searchKey", searchKey)
                    putInt("currentPosition", position)
                    putInt("type",
                        if (videoType == 2) 4 else if (videoType == 0) 1 else if (videoType == 3) 7 else 5
                    )
                    // The whole loaded list is sent as JSON, and currentPosition indexes into it.
                    putString("videoList", GsonUtils.toJson(videoList))
                }
            }
        }
    }
    @Subscribe
    fun toTop(data: ShortSearchVideoEvent) {
        // Far down the list, it jumps to item 10 first, so the smooth scroll covers at most 10
        // items instead of animating through everything above.
        if(scrollPosition>10){
            binding.recyclerView.scrollToPosition(10)
        }
        binding.recyclerView.smoothScrollToPosition(0)
    }
}
