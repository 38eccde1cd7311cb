/*
 * Shows one category tab of short videos as a paged, pull-to-refresh list, choosing its layout and
 * request order from the category passed in the fragment arguments. initListeners reads the
 * category, registers with EventBus and inflates the header banner view. lazyLoad and onRefresh
 * ask the view model for banners, and startObserve hands each LiveData to a dispatcher object
 * built with this fragment. getData creates the layout manager and adapter on its first call and
 * requests list pages on later calls; onLoadMore advances page and onRefresh resets it. EventBus
 * events either replace a changed video in place or scroll the list back to the top.
 */
package com.welnero.module_shortvideo.video.main

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.RefreshVideoEvent
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.setMargins
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.ScrollVideoEvent
import com.welnero.lib_utils.event.ShowHideProxyEvent
import com.welnero.module_mine.pwd.DispatchObserver
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.adapter.TypeBigTopicAdapter
import com.welnero.module_shortvideo.adapter.TypeH5TopicAdapter
import com.welnero.module_shortvideo.databinding.FragmentSearchVideoListItemBinding
import com.welnero.module_shortvideo.detail.DetailObserver
import com.welnero.module_shortvideo.video.item.VideoListItemViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class VideoMainListItemFragment : BaseFragment<VideoListItemViewModel, FragmentSearchVideoListItemBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Bundle key under which initListeners looks for the category name.
     */
    val argKey = "param1"

    /**
     * Every scroll listener that getData installs writes this when the scroll state changes, and
     * toTop reads it to decide whether to jump before smooth-scrolling.
     */
    var firstVisiblePosition: Int = 0
    var loadCount = 0
    /**
     * One-based page number passed to loadVideoList; onLoadMore raises it before calling getData,
     * and onRefresh sets it back to 1.
     */
    var page = 1
    @JvmField
    var adapter: BaseQuickAdapter<ShortVideoItem, BaseViewHolder>? = null
    /**
     * Layout code taken from the first entry returned for the category; 10 selects a single-column
     * list and any other value the two-column grid.
     */
    var layoutType = 0
    /**
     * Empty until the category lookup in getData returns at least one entry; while it is empty,
     * getData repeats that lookup instead of requesting a page.
     */
    var thirdCategoryId = ""
    /**
     * Inflated in initListeners, so updateAd must run only after that, or reading this lateinit
     * property throws.
     */
    lateinit var headBanner: View
    private var category: String = ""
    @JvmField
    val bannerList = arrayListOf<BannerBean>()

    companion object {
        const val ZERO: Int = 0

        @JvmStatic
        fun updateAd(fragment: VideoMainListItemFragment, list: List<BannerBean>) {
            val layout = fragment.headBanner.findViewById<LinearLayout>(R.id.ll_ad)

            if (list.isNotEmpty()) {
                layout.setSingleClickListener {
                    fragment.activity?.let {
                        it.openBanner(list[0])
                    }
                }
                layout.visibility = View.VISIBLE

                layout.setMargins(0, 0, 0, 4)
                val iconAd = fragment.headBanner.findViewById<ImageView>(R.id.img_ad)
                val iconClose = fragment.headBanner.findViewById<ImageView>(R.id.img_close)
                iconClose.setSingleClickListener {
                    layout.visibility = View.GONE
                }
                val textView = fragment.headBanner.findViewById<TextView>(R.id.tv_ad)

                iconAd.loadImage(list[0].bannerImageUrl)
                textView.text = list[0].bannerName
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_search_video_list_item
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is increased before the request, so the first load-more after a refresh asks for
        // page 2.
        page++
        loadCount++
        getData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh does not call getData itself; it only resets paging and requests the banner
        // again.
        page = 1
        loadCount = 0
        viewModel.loadBanner("movie_list")
    }

    override fun lazyLoad() {
        // Shows the loading state before the first banner requests; the empty-result path in
        // getData is one place that turns it off.
        setLoading(true)
        viewModel.loadBanner("movie_list")
        viewModel.loadVideoBottomBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initListeners, so the fragment stops receiving events
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun startObserve() {
        // Each observer is tied to this fragment as its lifecycle owner, so it stops receiving
        // values when the fragment is destroyed.
        viewModel.uiState.observe(this, ObserverDispatcher2(this, 13))
        // Makes this fragment the pull-to-refresh listener, so onRefresh and onLoadMore receive
        // the swipe gestures.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        viewModel.bottomBanners.observe(this, DispatchObserver(this, 12))
        viewModel.errorState.observe(this, ObserverDispatcher(this, 14))
        viewModel.banners.observe(this, MultiObserver(this, 12))
        viewModel.listPage.observe(this, DetailObserver(this, 9))
        viewModel.bannerTop.observe(this, LiveDataDispatcher(this, 13))
    }

    @Subscribe
    fun refreshVideo(data: RefreshVideoEvent) {
        // Events that arrive before getData has created an adapter are ignored.
        val adapter = adapter ?: return
        // Only the first item with the same mediaId is replaced; if no item matches, the list is
        // left unchanged.
        val i = adapter.data.indices.firstOrNull { adapter.data[it].mediaId == data.data.mediaId }
        if (i != null) {
            adapter.data[i] = data.data
            adapter.notifyDataSetChanged()
        }
    }

    fun getData() {
        // Three cases follow: no category uses publish order, "hot" uses favor order, and any
        // other category first resolves a sub-category id and layout through the repository.
        if (TextUtils.isEmpty(category)) {
            if (adapter == null) {
                val layoutManager = GridLayoutManager(context, 2)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Posts true when scrolling stops and false while the list is moving, on
                        // every scroll state change.
                        EventBus.getDefault().post(ShowHideProxyEvent(newState == RecyclerView.SCROLL_STATE_IDLE))
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    }
                })
                adapter = TypeH5TopicAdapter(activity)
                adapter?.animationEnable = true
                binding.recyclerView.adapter = adapter
                // This first call only sets up the list and requests the top banner; it requests
                // no page.
                viewModel.loadBannerTop()
            } else {
                viewModel.loadVideoList(page, orderType = "SORT_PUBLISH")
            }
        } else {
            if (category == "hot") {
                if (adapter == null) {
                    val layoutManager = GridLayoutManager(context, 2)
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            EventBus.getDefault().post(ShowHideProxyEvent(newState == RecyclerView.SCROLL_STATE_IDLE))
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                        }
                    })
                    adapter = TypeH5TopicAdapter(activity)
                    adapter?.animationEnable = true
                    binding.recyclerView.adapter = adapter
                    viewModel.loadBannerTop()
                } else {
                    viewModel.loadVideoList(page, orderType = "SORT_FAVOR")
                }
                // Returns here so that "hot" never reaches the sub-category lookup below.
                return
            }
            if (TextUtils.isEmpty(thirdCategoryId)) {
                netLaunch {
                    // Asks for the entries under this category with parent argument 3; only the
                    // first entry's sub-category id and layout are used.
                    val list = mineRepository.mediaListAllByParentId(3, category)
                    if (list.isNotEmpty()) {
                        val bean = list[0]
                        thirdCategoryId = bean.thirdCategoryId
                        layoutType = bean.layout.toInt()
                        // View changes are made through runDelayed rather than directly inside the
                        // netLaunch block.
                        runDelayed {
                            if (layoutType == 10) {// 布局类型为10时使用单列列表
                                val manager = LinearLayoutManager(context)
                                binding.recyclerView.layoutManager = manager
                                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                        super.onScrollStateChanged(recyclerView, newState)
                                        EventBus.getDefault().post(ShowHideProxyEvent(newState == RecyclerView.SCROLL_STATE_IDLE))
                                        firstVisiblePosition = manager.findFirstVisibleItemPosition()
                                    }
                                })
                                adapter = TypeBigTopicAdapter(activity)
                            } else {
                                val manager = GridLayoutManager(context, 2)
                                binding.recyclerView.layoutManager = manager
                                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                        super.onScrollStateChanged(recyclerView, newState)
                                        EventBus.getDefault().post(ShowHideProxyEvent(newState == RecyclerView.SCROLL_STATE_IDLE))
                                        firstVisiblePosition = manager.findFirstVisibleItemPosition()
                                    }
                                })
                                adapter = TypeH5TopicAdapter(activity)
                            }
                            adapter?.animationEnable = true
                            binding.recyclerView.adapter = adapter
                        }
                        // Requested once the sub-category is known, as in the other branches'
                        // first call.
                        viewModel.loadBannerTop()
                    } else {
                        // With no entries, the list gets a one-column layout and an empty view,
                        // and the loading and refresh indicators are closed. thirdCategoryId stays
                        // empty, so the next getData call repeats the lookup.
                        runDelayed {
                            if (adapter == null) {
                                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                                adapter = TypeH5TopicAdapter(activity)
                                binding.recyclerView.adapter = adapter
                            }
                            adapter?.setEmptyView(showEmptyView())
                            setLoading(false)
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            } else {
                // Once the sub-category id is known, every call requests the current page for it
                // in newest order.
                viewModel.loadVideoList(page, thirdCategoryId, orderType = "SORT_NEW")
            }
        }

    }


    override fun initData() {
    }

    override fun initListeners() {
        EventBus.getDefault().register(this)
        val args = arguments
        if (args != null) {
            // A missing key makes getString return null, and toString turns that into the text
            // "null", which getData treats as an ordinary named category.
            category = args.getString(argKey).toString()
        }
        binding.recyclerView.setHasFixedSize(true)
        headBanner = LayoutInflater.from(context).inflate(R.layout.layout_banner_head_topic, null)
        // Keeps up to 200 off-screen item views ready for reuse instead of rebinding them when
        // they scroll back.
        binding.recyclerView.setItemViewCacheSize(200)
        binding.recyclerView.isDrawingCacheEnabled = true
        binding.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    }

    @Subscribe
    fun toTop(data: ScrollVideoEvent) {
        // Only the fragment whose category matches the event's name reacts, so other tabs ignore
        // the event.
        if (data.name == category) {
            // Far down the list, the view first jumps to position 10 so the smooth scroll covers
            // at most ten items. For example, with position 50 visible it jumps to 10 and then
            // animates to 0, while at position 7 it animates straight from there.
            if (firstVisiblePosition > 10) {
                binding.recyclerView.scrollToPosition(10)
            }
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

}
