/*
 * Shows a paged, refreshable list of videos below a header image, and signals the activity when
 * the header has scrolled out of view. The page field is shared state: onRefresh resets it to 1,
 * onLoadMore increments it, and the error observer rolls it back. The videoData observer then uses
 * page == 1 to choose between replacing the list and appending to it. The adapter is lateinit and
 * is created in initListeners, so it must exist before videoData first emits.
 */
package com.welnero.module_shortvideo.video.rank

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_utils.event.ShowHideTitleEvent
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.databinding.FragmentRankItemBinding
import com.welnero.module_shortvideo.video.item.VideoItemAdapter
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RankItemFragment:BaseFragment<RankItemViewModel,FragmentRankItemBinding>(), OnRefreshLoadMoreListener {

    lateinit var adapter: VideoItemAdapter

    companion object{
        const val DEFAULT_TYPE = 0
    }

    private var type = DEFAULT_TYPE
    lateinit var headView: View
    /**
     * RankActivity reads these keys from a fresh instance to build the arguments Bundle that
     * initListeners later reads back.
     */
    val keyType = "TYPE"
    val keyTitle = "title"

    /**
     * Exposes page as a plain field to Java callers instead of through a getter and setter.
     */
    @JvmField
    var page = 1
    override fun getLayoutResId() = R.layout.fragment_rank_item

    // Loads the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request is sent. A failed request undoes this in the
        // errorState observer.
        page++
        viewModel.getVideo(page,type)
    }

    // Reloads from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.getVideo(page,type)
    }

    /**
     * This holds the running sum of vertical scroll deltas, where a negative dy means scrolling
     * up. It approximates the distance scrolled from the top.
     */
    private var scrollOffset = 0
    override fun lazyLoad() {
        setLoading(true)
        viewModel.getVideo(page,type)
    }

    override fun initView() {
        viewModel.uiState.observe(this) {
            setLoading(false)
        }
        viewModel.errorState.observe(this) {
            setLoading(false)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // For example, if loading page 3 fails, page drops back to 2, so the next load-more
            // asks for page 3 again. Page never drops below 1.
            if (page > 1) page--
        }

        viewModel.videoData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            it?.dataList?.let {records ->
                if (page == 1) adapter.setList(records) else adapter.addData(records)
                adapter.loadMoreModule.run {
                    isAutoLoadMore = true
                    enableLoadMoreEndClick = true
                    checkDisableLoadMoreIfNotFullPage()
                    loadMoreComplete()
                    // Once the current page covers every item, load-more stops.
                    if(it.current * it.size >= it.total){
                        loadMoreEnd()
                    }

                }

            }

        }
    }
    override fun initData() {

    }


    override fun initListeners() {
        adapter = VideoItemAdapter(activity, true)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)


        adapter.showNumber = true


        arguments?.let {
            // A missing key yields 0, which is DEFAULT_TYPE.
            type = it.getInt(keyType)
            val title  = it.getInt(keyTitle)
        }

        headView = LayoutInflater.from(context).inflate(R.layout.layout_rank_head,null)
        val img = headView.findViewById<ImageView>(R.id.img)
        // The type selects which header drawable is shown, in the same way it selects the title in
        // RankActivity.
        if(type == DEFAULT_TYPE)img.setImageResource(com.welnero.lib_resource.R.drawable.ic_invalid_name_rank)
        else img.setImageResource(com.welnero.lib_resource.R.drawable.ic_invalid_name_wolf)
        adapter.addHeaderView(headView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy

                // This posts on every scroll callback. For example, with a 600 px header, a 60 px
                // status bar and a 132 px dimension, the title appears once scrollOffset reaches
                // 408.
                EventBus.getDefault().post(ShowHideTitleEvent(scrollOffset >= (headView.height - BarUtils.getStatusBarHeight() - requireContext().resources.getDimension(com.welnero.lib_jzvideo.R.dimen.dp_44))))
            }
        })



    }


}
