/*
 * Shows one category's short-video feed in a RecyclerView, with pull-to-refresh, a head banner ad
 * and auto-play of video rows. initListeners builds the adapter, layout manager and head banner
 * view and registers with EventBus. initData adds the scroll and detach listeners that start and
 * release players, and initView hands the view model's LiveData streams to dispatcher objects
 * built around this fragment. Loading starts in lazyLoad and again on refresh, both keyed by
 * categoryId from the arguments, while EventBus events swap edited media in place or scroll the
 * list back to the top.
 */
package com.welnero.module_shortvideo.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.RefreshVideoEvent
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_jzvideo.custom.JzvdStdTikTokVolume
import com.welnero.lib_utils.event.ScrollVideoEvent
import com.welnero.lib_utils.event.ShowHideProxyEvent
import com.welnero.module_mine.pwd.DispatchObserver
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.wallet.SwitchingObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.adapter.VideoTopicAdapter
import com.welnero.module_shortvideo.databinding.FragmentShortVideoTopicBinding
import com.welnero.module_shortvideo.video.item.VideoListItemViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import util.visibleRatio

class ShortVideoTopicFragment :
    BaseFragment<VideoListItemViewModel, FragmentShortVideoTopicBinding>(),
    OnRefreshListener {
    override fun getLayoutResId() = R.layout.fragment_short_video_topic

    /**
     * Pull-to-refresh resets paging to the first page and reloads the same category, so the next
     * result replaces the list instead of extending it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.loadRecommendList(
            id = categoryId
        )
    }

    companion object {
        const val initialPosition = 0

        /**
         * Fills the inflated head banner from the first banner only, so headBanner must already be
         * inflated by initListeners; extra banners in the list are ignored.
         */
        @JvmStatic
        fun showBannerAd(fragment: ShortVideoTopicFragment, bannerList: MutableList<BannerBean>?) {
            val adView = fragment.headBanner.findViewById<LinearLayout>(R.id.ll_ad)
            // An empty list leaves the ad block exactly as inflated, while a null list fails the
            // non-null assertion.
            if (bannerList!!.size > 0) {
                adView.setSingleClickListener {
                    fragment.activity?.let {
                        it.openBanner(
                            bannerList[0]
                        )
                    }
                }
                // Close only hides the block locally; a later call with a non-empty list makes it
                // visible again.
                adView.visibility = View.VISIBLE
                val imgAd = fragment.headBanner.findViewById<ImageView>(R.id.img_ad)
                val imgClose = fragment.headBanner.findViewById<ImageView>(R.id.img_close)
                imgClose.setSingleClickListener {
                    adView.visibility = View.GONE
                }
                val tvAd = fragment.headBanner.findViewById<TextView>(R.id.tv_ad)
                imgAd.loadImage(bannerList[0].bannerImageUrl)
                tvAd.text = bannerList[0].bannerName

                //设置跑马灯效果
                tvAd.ellipsize = TextUtils.TruncateAt.MARQUEE
                //设置单行 一定要设置
                tvAd.setSingleLine(true)
                //获得焦点
                tvAd.isSelected = true
                //设置 是否获得焦点
                tvAd.isFocusable = true
                //设置触摸是否获得焦点
                tvAd.isFocusableInTouchMode = true
            }
        }
    }

    /**
     * Updated whenever scrolling changes state and read by toTop to decide whether to jump before
     * smooth-scrolling.
     */
    var firstVisiblePosition = 0
    /**
     * Exposed as a plain field so Java callers can read and reset the page directly.
     */
    @JvmField
    var page = 1
    var banners: ArrayList<BannerBean> = ArrayList()
    var categoryId = ""
    /**
     * These three are assigned in initListeners; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: LinearLayoutManager
    lateinit var headBanner: View
    lateinit var adapter: VideoTopicAdapter

    /**
     * Runs the first category load together with the bottom banner request and turns on the
     * loading state before either returns.
     */
    override fun lazyLoad() {
        setLoading(true)
        viewModel.loadRecommendList(
            id = categoryId
        )
        viewModel.loadVideoBottomBanner()
    }

    /**
     * Balances the register call in initListeners, so the subscriber methods stop receiving events
     * once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stops every player when the fragment leaves the screen, so no audio keeps playing from a
     * hidden tab.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.setVideoImageDisplayType(2)
    }

    override fun initView() {
        // Each stream gets its own dispatcher object holding this fragment, so results reach the
        // fragment only while it is at least started, as LiveData observe requires.
        viewModel.uiState.observe(this, LiveDataDispatcher(this, 6))
        viewModel.errorState.observe(this, SwitchingObserver(this, 2))
        viewModel.bottomBanners.observe(this, ObserverDispatcher2(this, 8))
        viewModel.bannerTop.observe(this, DispatchObserver(this, 6))
        viewModel.recommendList.observe(this, ObserverDispatcher(this, 8))
    }

    /**
     * Swaps an edited media item into every row whose mediaList holds the same mediaId; if rows 0
     * and 2 both match, both are replaced and the whole list is redrawn twice.
     */
    @Subscribe
    fun refreshVideo(data: RefreshVideoEvent) {
        for (i in adapter.data.indices) {
            val index = adapter.data[i].mediaList.indices.find {
                adapter.data[i].mediaList[it].mediaId == data.data.mediaId
            }
            if (index != null) {
                adapter.data[i].mediaList[index] = data.data
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        binding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            // When a row scrolls out and its player is the one currently playing, all playback is
            // released unless that player's screen mode is 1.
            override fun onChildViewDetachedFromWindow(view: View) {
                val jzvd = view.findViewById<Jzvd>(R.id.player)
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(
                        Jzvd.CURRENT_JZVD.jzDataSource.currentUrl
                    )
                ) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Horizontal-only or zero-distance callbacks are skipped.
                if (dy == 0) return
                val currentPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val jzvd = Jzvd.CURRENT_JZVD
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    when (newState) {
                        // Auto-play is decided only once scrolling settles, and only on Wi-Fi, so
                        // mobile data is never used without a tap.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val jzvdPlaId = R.id.player
                            val currentPosition = layoutManager.findFirstVisibleItemPosition()
                            val lastVisible = layoutManager.findLastVisibleItemPosition()
                            if (JZUtils.isWifiConnected(recyclerView.context)) {
                                // Start the first fully visible player
                                run {
                                    // Child views are indexed from the first attached child, so
                                    // with first visible 4 and last visible 6 the loop checks
                                    // children 0, 1 and 2.
                                    for (i in 0..(lastVisible - currentPosition)) {
                                        val itemView =
                                            recyclerView.getChildAt(i).findViewById<View>(jzvdPlaId)
                                        if (itemView is Jzvd) {
                                            val jzvd = itemView as JzvdStdTikTokVolume
                                            // Only a player whose visible ratio is exactly 1
                                            // qualifies, so a partly hidden top row is passed over
                                            // in favour of the next one.
                                            if (visibleRatio(jzvd) == 1F) {
                                                if (currentPosition + i != RecyclerView.NO_POSITION && jzvd.state != 5
                                                ) {
                                                    jzvd.startButton.performClick()
                                                }
                                                // The search stops at the first fully visible player
                                                // even if it was not started, so at most one player
                                                // is clicked per idle event.
                                                return@run
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after the try block, so the proxy show/hide event and position update
                // happen even if the auto-play code threw.
                EventBus.getDefault().post(ShowHideProxyEvent(newState == 0))
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            }
        })
    }

    override fun initListeners() {
        EventBus.getDefault().register(this)
        // With no arguments the safe call gives null and toString turns it into the text null,
        // which then becomes the category id sent to the view model.
        categoryId = arguments?.getString("id", "").toString()
        // Inflated without a parent so it can be attached later as the adapter's header.
        headBanner = LayoutInflater.from(context).inflate(R.layout.layout_banner_head_topic, null)
        binding.refreshLayout.setOnRefreshListener(this)
        adapter = VideoTopicAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        // Keeps up to 200 off-screen rows bound instead of rebinding them, which keeps their
        // players and covers in memory.
        binding.recyclerView.setItemViewCacheSize(200)
        binding.recyclerView.isDrawingCacheEnabled = true
        binding.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Reports whether the list is idle through ShowHideProxyEvent and records the first
        // visible row on every state change.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                EventBus.getDefault().post(ShowHideProxyEvent(newState == 0))
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            }
        })
        // Lets the header stay visible while the list is still empty.
        adapter.headerWithEmptyEnable = true
    }

    @Subscribe
    fun toTop(data: ScrollVideoEvent) {
        // Only the fragment whose categoryId matches the event name reacts; from row 20, it jumps
        // to row 3 and then smooth-scrolls the last few rows to 0.
        if (data.name == this.categoryId) {
            if (firstVisiblePosition > 3) {
                binding.recyclerView.scrollToPosition(3)
            }
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }
}
