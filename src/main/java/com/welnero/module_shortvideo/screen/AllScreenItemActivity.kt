/*
 * Shows the videos of one topic, with a layout picked by the "type" extra, a pull-to-refresh that
 * reloads the banner, and load-more paging through pageNum. initData reads the intent, picks the
 * adapter and layout manager, and adds a scroll listener that records firstVisiblePosition.
 * Double-tapping the title scrolls back to the top through TapGestureListener. initListeners
 * routes the view model's LiveData to observer objects that get this activity. onItemClick reads
 * adapter.data, pageNum and topicId from the activity, so those fields are shared state.
 */
package com.welnero.module_shortvideo.screen

import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.vip.IndexedObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.title
import com.welnero.module_shortvideo.adapter.TypeBigTopicAdapter
import com.welnero.module_shortvideo.adapter.TypeH5TopicAdapter
import com.welnero.module_shortvideo.adapter.TypeS4TopicAdapter
import com.welnero.module_shortvideo.databinding.ActivityAllScreenItemBinding
import com.welnero.module_shortvideo.detail.DetailObserver
import com.welnero.module_shortvideo.video.item.VideoListItemViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AllScreenItemActivity : BaseActivity<VideoListItemViewModel, ActivityAllScreenItemBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Counts load-more requests since the last refresh; onRefresh sets it back to 0.
     */
    var loadCount = 0
    /**
     * Set only when the scroll state changes, not on every scrolled pixel; TapGestureListener
     * reads it on a double tap.
     */
    var firstVisiblePosition = DEFAULT_VALUE
    /**
     * Chooses the layout: 0 is a three-column grid, 1 is a two-column grid, and any other value is
     * a vertical list.
     */
    var type = 0
    @JvmField
    var topicId: String? = null
    /**
     * Assigned once in initData from the branch for type; onItemClick indexes its data by the
     * clicked position.
     */
    lateinit var adapter: BaseQuickAdapter<ShortVideoItem, BaseViewHolder>
    /**
     * Starts at 1 and is raised before each load-more request, so the first load-more asks for
     * page 2.
     */
    @JvmField
    var pageNum = 1
    @JvmField
    var bannerList: ArrayList<BannerBean> = arrayListOf()
    /**
     * initData replaces the default 2 with the intent extra, which becomes 0 when the extra is
     * missing.
     */
    @JvmField
    var videoType = 2

    /**
     * The loading state is switched on before the first banner request; this method does not
     * request a video list.
     */
    override fun initView() {
        setLoading(true)
        viewModel.loadBanner("movie_list")
    }

    override fun getLayoutResId2(): Int = R.layout.activity_all_screen_item

    override fun initData() {
        videoType = intent.getIntExtra("videoType", DEFAULT_VALUE)
        topicId = intent.getStringExtra("topicId")
        type = intent.getIntExtra("type", DEFAULT_VALUE)
        // A missing title extra gives null, which leaves the toolbar title empty.
        mBinding.toolbarBinding.title.text = intent.getStringExtra("title")
        mBinding.recyclerView.setHasFixedSize(true)
        val manager: RecyclerView.LayoutManager
        mBinding.recyclerView.isNestedScrollingEnabled = false
        mBinding.recyclerView.setItemViewCacheSize(200)
        when (type) {
            0 -> {
                adapter = TypeS4TopicAdapter(this)
                manager = GridLayoutManager(this, 3)
                // Only this branch sets an item click listener, so taps in the other two layouts
                // open nothing from here.
                adapter.setOnItemClickListener { a, v, position -> onItemClick(this, a, v, position) }
                mBinding.recyclerView.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The cast matches the manager created in this branch; the listener
                        // captures that local val.
                        firstVisiblePosition =
                            (manager as GridLayoutManager).findFirstVisibleItemPosition()
                    }
                })
            }
            1 -> {
                adapter = TypeH5TopicAdapter(this)
                manager = GridLayoutManager(this, 2)
                mBinding.recyclerView.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        firstVisiblePosition =
                            (manager as GridLayoutManager).findFirstVisibleItemPosition()
                    }
                })
            }
            else -> {
                adapter = TypeBigTopicAdapter(this)
                manager = LinearLayoutManager(this)
                mBinding.recyclerView.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        firstVisiblePosition =
                            (manager as LinearLayoutManager).findFirstVisibleItemPosition()
                    }
                })
            }
        }


        // Every branch assigns manager, so the val is definitely set at this point.
        mBinding.recyclerView.layoutManager = manager
        mBinding.recyclerView.adapter = adapter

        // 创建GestureDetector
        val gestureDetector = GestureDetectorCompat(
            mBinding.toolbarBinding.title.context,
            TapGestureListener(mBinding.toolbarBinding.title, this)
        )
        // 设置触摸监听
        mBinding.toolbarBinding.title.setOnTouchListener(GestureTouchListener(gestureDetector))

    }

    override fun initListeners() {
        viewModel.uiState.observe(
            this,
            ObserverDispatcher(
                this,
                9
            )
        )
        // Registers this activity for the onRefresh and onLoadMore callbacks below.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }

        // Each LiveData is observed with this activity as the lifecycle owner, so updates stop
        // when it is destroyed.
        viewModel.run {
            banners.observe(this@AllScreenItemActivity, IndexedObserver(
                this@AllScreenItemActivity, 6))
            errorState.observe(this@AllScreenItemActivity, DetailObserver(
                this@AllScreenItemActivity, 3))
            listPage.observe(this@AllScreenItemActivity,
                LiveDataDispatcher(this@AllScreenItemActivity,
                8
            ))
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Increment before the request: after pages 1 and 2, the next call asks for 3.
        pageNum++
        loadCount++
        viewModel.loadVideoList(pageNum, topicId, videoType, orderType = "SORT_NEW")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        loadCount = 0
        // Refresh resets paging and calls only loadBanner; the list request is not made here
        // directly.
        viewModel.loadBanner("movie_list")
    }
    /** Ends the refresh and load-more spinners once a page has arrived. */
    fun updateRefreshState(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Both spinners are finished because one method serves both the refresh and the load-more
        // completion.
        layout.finishRefresh()
        layout.finishLoadMore()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Item click of the type 0 grid (see initData).
         */
        @JvmStatic
        fun onItemClick(activity: AllScreenItemActivity, baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // with(activity) gives access to the activity's adapter, pageNum and topicId inside
            // the navigation blocks.
            with(activity) {
                    val list = adapter.data
                    // An empty list is ignored, so no navigation happens before data arrives.
                    if (list.isNotEmpty()) {
                        // Items with mediaType 1 open the detail screen by mediaId; any other
                        // value opens the player list.
                        if (list[position].mediaType == 1) {
                            navigateTo("/video/VideoDetailActivity") { b ->
                                b.putString("id", list[position].mediaId)
                            }
                        } else {
                            navigateTo("/video/PlaySearchListActivity") { b ->
                                b.putInt("pageNum", pageNum)
                                b.putString("searchKey", topicId)
                                b.putInt("currentPosition", position)
                                b.putInt("type", 8)
                                // The whole loaded list is serialized together with the current
                                // page and tapped position, so the player list can start at the
                                // same item.
                                b.putString("videoList", GsonUtils.toJson(list))
                            }
                        }
                    }
            }
        }
    }
}
