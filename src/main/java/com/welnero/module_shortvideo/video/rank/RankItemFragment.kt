package com.welnero.module_shortvideo.video.rank

import app.listener.else__2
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
import y4.case__2

/**
 * One ranking list with a header image; it posts scroll events that make the activity show or hide
 * its title bar.
 */
class RankItemFragment:BaseFragment<RankItemViewModel,FragmentRankItemBinding>(), else__2 {

    lateinit var adapter: VideoItemAdapter

    companion object{
        private const val DEFAULT_TYPE = 0
    }

    private var type = DEFAULT_TYPE
    lateinit var headView: View
    val keyType = "TYPE"
    val keyTitle = "title"

    private var page = 1
    override fun getLayoutResId() = R.layout.fragment_rank_item

    // Loads the next page
    override fun catch__3(refreshLayout: case__2) {
        // Incremented before the request so the observer sees the page that was just asked for.
        page++
        viewModel.getVideo(page,type)
    }

    // Reloads from the first page
    override fun else__3(refreshLayout: case__2) {
        page = 1
        viewModel.getVideo(page,type)
    }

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
        }

        viewModel.videoData.observe(this) {
            it?.records?.let {records ->
                adapter.addAll(records,page == 1)
                adapter.loadMoreModule.run {
                    isAutoLoadMore = true
                    enableLoadMoreEndClick = true
                    checkDisableLoadMoreIfNotFullPage()
                    loadMoreComplete()
                    // Throws if the response has no page count; once the current page reaches it,
                    // load-more stops.
                    if(it.pages!! <= page){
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
        binding.refreshLayout.public__3(this)


        adapter.isRank = true


        // Must run before the header image is picked below, because the image depends on type.
        arguments?.let {
            type = it.getInt(keyType)
            val title  = it.getInt(keyTitle)
        }

        headView = LayoutInflater.from(context).inflate(R.layout.layout_rank_head,null)
        val img = headView.findViewById<ImageView>(R.id.img)
        if(type == DEFAULT_TYPE)img.setImageResource(com.welnero.lib_resource.R.drawable.ic_invalid_name_rank)
        else img.setImageResource(com.welnero.lib_resource.R.drawable.ic_invalid_name_wolf)
        adapter.addHeaderView(headView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Summed dy gives the distance from the top; the title appears once it reaches
                // header height minus status bar and the dp_44 dimension. Example: header 600,
                // status bar 60, dimension 132 gives 408.
                scrollOffset += dy

                EventBus.getDefault().post(ShowHideTitleEvent(scrollOffset >= (headView.height - BarUtils.getStatusBarHeight() - requireContext().resources.getDimension(com.welnero.lib_jzvideo.R.dimen.dp_44))))
            }
        })



    }


}
