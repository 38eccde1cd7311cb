/*
 * Shows short videos in a vertical feed that moves one page at a time, inside a pull-to-refresh
 * layout. Pages come either from the SearchViewModel, chosen by the numeric type in the arguments,
 * or from a JSON list passed in. initListeners creates the adapter and the ViewPagerLayoutManager
 * that initView uses, so it has to run first or the lateinit access throws. Page selection plays
 * the first attached child through autoPlayVideo. onRefresh resets pageNumber and the four
 * position fields together, and EventBus events update comment counts and switch scrolling on or
 * off.
 */
package com.welnero.module_shortvideo.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lxj.xpopup.core.PopupInfo
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.GsonUtils2
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.dialog.SpeedPopupView
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.RefreshVideoEvent
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.StopVpEvent
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.canWatchVideo
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.switchLine
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.repository.getMineRepository
import com.welnero.lib_jzvideo.ijk.JZMediaExo
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.lib_utils.event.CommentEvent
import com.welnero.lib_utils.event.DynamicCommentEvent
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_mine.wallet.SwitchingObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.controller.ShortController
import com.welnero.module_shortvideo.databinding.FragmentV4HomeBinding
import com.welnero.module_shortvideo.detail.DetailObserver
import com.welnero.module_shortvideo.home.manager.ViewPagerLayoutManager
import com.welnero.module_shortvideo.search.SearchViewModel
import com.dalrofen.dialog.Alert
import com.lxj.xpopup.enums.PopupPosition
import com.scwang.smart.refresh.layout.constant.RefreshState
import mt.DebugLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import scroll.ScrollRunnable
import listener.OnViewPagerListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class V4HomeFragment :
    BaseFragment<SearchViewModel, FragmentV4HomeBinding>(), OnRefreshLoadMoreListener {


    //    1推荐或搜 2热播
//    4历史 5审核中  6投稿 8频道 9猜你喜欢  10相关推荐 分类 3
    val bannerList = arrayListOf<BannerBean>()   // 请求回來的vip 视频 广告
    /**
     * Filled from bannerList by mergeBanners. The scroll listener posts a ScrollRunnable only once
     * this list is non-empty.
     */
    val cachedBanners = arrayListOf<BannerBean>()//  所有下载完成的广告

    /**
     * Starts at 1. onLoadMore increments it, and onRefresh and the empty-JSON start path reset it
     * to 1. It may first be overwritten by the "pageNo" argument.
     */
    var pageNumber = 1 //列表页码
    /**
     * Chooses the request in getData and whether banners are fetched (types 1, 2, 4, 5, 8, 9 and
     * 10). Values with no branch in getData, such as 3 or 6, request nothing, and type 6 also
     * disables refresh and load more.
     */
    var type = 2 //列表类型
    var searchKey = "" //搜索字段
    val checkedMap = HashMap<String, Boolean>() //已上报播放的视频（按 tag）
    /**
     * Replaced in initListeners by a stored preference, with 10 as the default. The scroll
     * listener uses it to place its forward and backward trigger positions.
     */
    var adInterval = 10//广告间隔


    override fun getLayoutResId(): Int = R.layout.fragment_v4_home
    lateinit var adapter: TikTokRecyclerViewAdapter
    lateinit var mViewPagerLayoutManager: ViewPagerLayoutManager
    var speedPopup: SpeedPopupView? = null
    /**
     * Flips on every detach callback, so the seekbar reading in the detach listener runs on
     * alternate detaches only: the first, the third, and so on.
     */
    var shouldSkipDetach = false
    /**
     * The page number is incremented before the fetch, so the first load-more after page 1 asks
     * for page 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNumber++
        getData()
    }

    //    1推荐或搜 2热播
//    4历史 5审核中  6投稿 8频道 9猜你喜欢  10相关推荐 分类 3
    fun getData() {
        // Types 8 and 9 make the same call, and so do types 2 and 10. Those two look up categories
        // under parent 3 with searchKey and request random videos from the first category. An
        // empty category list sends no request.
        when (type) {
            1 -> viewModel.getShortSearchVideo(pageNumber, searchKey)
            2 -> {
                netLaunch {
                    val bean: List<MediaLabelResponse> =
                        getMineRepository().mediaListAllByParentId(3, searchKey)
                    if (bean.size > 0) {
                        viewModel.getRandomVideo(pageNumber, bean[0].categoryId)
                    }
                }
            }

            4 -> viewModel.getHistoryVideo(pageNumber)
            5 -> viewModel.getMyLikeVideo(pageNumber)
            7 -> viewModel.getMyPay(pageNumber)
            8 -> {
                viewModel.getShortVideo(pageNumber, searchKey)
            }

            9 -> {
                viewModel.getShortVideo(pageNumber, searchKey)
            }

            10 -> {
                netLaunch {
                    val bean: List<MediaLabelResponse> =
                        getMineRepository().mediaListAllByParentId(3, searchKey)
                    if (bean.size > 0) {
                        viewModel.getRandomVideo(pageNumber, bean[0].categoryId)
                    }
                }
            }

        }
    }

    /**
     * Resets the page number and every position tracker, so ad triggers and playback count from
     * the top of the reloaded list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNumber = 1
        lastLoadedPosition = 0
        min = 0
        m = 0
        currentPosition = 0
        getData()
    }

    override fun initView() {
        binding.refresh.setOnRefreshLoadMoreListener(this)
        mViewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            // currentPosition is always updated. Playback restarts only when the page differs from
            // m, which then records it.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                currentPosition = position
                if (m == position) return
                autoPlayVideo()
                m = position
            }

            // Unlike onPageSelected, this has no m check, so the first layout starts playback even
            // when m already equals the start position.
            override fun onInitComplete() {
                autoPlayVideo()
            }

            // Releases all players only when the page leaving the screen is the one recorded in m.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (m == position) {
                    Jzvd.releaseAllVideos()
                }
            }
        })
        binding.rvTiktok.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Read before netLaunch, so the position reflects the list at the moment of this
                // callback.
                val lastVisibleItemPosition = mViewPagerLayoutManager.findLastVisibleItemPosition()
                netLaunch {
                    // Forward trigger. With lastLoadedPosition 0 and adInterval 10 it fires when
                    // item 9 is the last visible. lastLoadedPosition then becomes 11, so the next
                    // firing is at 11 + 10 - 1 = 20.
                    if (lastLoadedPosition + adInterval - 1 == lastVisibleItemPosition) {
                        if (lastVisibleItemPosition < adapter.data.size) {
                            // mergeBanners refills the cache only for the listed types. If
                            // bannerList is also empty, nothing is posted.
                            if (cachedBanners.size == 0) mergeBanners()
                            if (cachedBanners.size > 0) {
                                lastLoadedPosition = lastVisibleItemPosition + 2
                                // The ScrollRunnable is posted to the main looper because this
                                // block runs inside netLaunch, after the scroll callback has
                                // returned.
                                val mainHandler = Handler(Looper.getMainLooper())
                                mainHandler.post(ScrollRunnable(this@V4HomeFragment, lastVisibleItemPosition + 1, 2))
                            }
                        }
                    } else if (min - adInterval + 2 == lastVisibleItemPosition) {
                        if (cachedBanners.size == 0) mergeBanners()
                        if (cachedBanners.size > 0) {
                            // Requires the last visible position to be at least 2, so the posted
                            // position, one less, is at least 1.
                            if (lastVisibleItemPosition - 1 > 0) {
                                min = lastVisibleItemPosition - 2
                                val mainHandler = Handler(Looper.getMainLooper())
                                mainHandler.post(ScrollRunnable(this@V4HomeFragment, lastVisibleItemPosition - 1, 2))
                            }
                        }
                    }
                }
                // Once scrolling stops within the last two items, load more starts. For example,
                // with 10 items and item 8 last visible it loads. It is skipped while a refresh or
                // load is already running, to avoid duplicate requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItem = mViewPagerLayoutManager.findLastVisibleItemPosition()
                    val totalItemCount = mViewPagerLayoutManager.itemCount
                    val refreshLayout = binding.refresh
                    if (lastVisibleItem >= totalItemCount - 2 && refreshLayout.state != RefreshState.Refreshing && refreshLayout.state != RefreshState.Loading) {
                        refreshLayout.autoLoadMore()
                    }
                }
            }
        })
        binding.rvTiktok.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {

                val jzvdStdTikTok: JzvdStdTikTok? = view.findViewById(R.id.player)
                val controller: ShortController = view.findViewById(R.id.controller)

                controller.seekBar.progress = 0

                var currentPlayPosition: Long
                var currentPlayDuration :Long


                if (!shouldSkipDetach) {
                    shouldSkipDetach = true // 标记为已跳过第一次回调
//                    播放结束的标记
                    if (controller.seekBar.tag == null || controller.seekBar.tag.toString() != "complete") {
                        currentPlayPosition = controller.seekBar.progress.toLong()
                        currentPlayDuration = controller.seekBar.max.toLong()
                    }
                } else {
                    shouldSkipDetach = false // 标记为跳过第一次回调后，后续事件正常处理
                }

                // Players are released only when the detached page's data source holds the URL now
                // playing. Detaching a neighbouring page therefore leaves the current video
                // running. Exceptions thrown by player state are printed and ignored.
                if (jzvdStdTikTok != null) {
                    if (jzvdStdTikTok.jzDataSource != null) {
                        try {
                            if (Jzvd.CURRENT_JZVD != null &&
                                Jzvd.CURRENT_JZVD != null &&
                                Jzvd.CURRENT_JZVD.jzDataSource.currentUrl != null &&
                                jzvdStdTikTok.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
                            ) {
                                // 移出界面时，非全屏则释放播放器
                                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                                    Jzvd.releaseAllVideos()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        })
        // Each LiveData is observed with this fragment as the lifecycle owner, so updates stop
        // once the fragment is destroyed.
        viewModel.videoDetail.observe(this, MultiObserver(this, 5))
        viewModel.banners.observe(this, DetailObserver(this, 1))
        viewModel.errorState.observe(this, LiveDataDispatcher(this, 7))
        viewModel.uiState.observe(this, SwitchingObserver(this, 3))
        viewModel.videoList.observe(this, ObserverDispatcher2(this, 9))
    }

    /**
     * Takes the RecyclerView's first child as the page to play and pairs it with
     * adapter.data[currentPosition]. Any exception, such as an index outside the list, is printed
     * and ignored.
     */
    fun autoPlayVideo() {
        if (binding.rvTiktok != null && binding.rvTiktok.getChildAt(0) != null) {
            try {
                val jzvdStdTikTok: JzvdStdTikTok = binding.rvTiktok.getChildAt(0).findViewById(R.id.player)
                val controller: ShortController = binding.rvTiktok.getChildAt(0).findViewById(R.id.controller)
                controller.img_cover.visibility = View.VISIBLE
                val item = adapter.data[currentPosition]
//                线路切换
                controller.ll_change.setSingleClickListener {
                    val name = switchLine()
                    controller.tv_switch_line.text = name
                    Jzvd.releaseAllVideos()
                    val video = item.video
                    val videoUrl = video?.videoUrl
                    if (video != null) DebugLog.log(videoUrl)
                    val source = JZDataSource(videoUrl, "")
                    source.looping = true
                    controller.img_cover.loadImage(item.video?.videoCoverImg)
                    jzvdStdTikTok.setUp(source, 0, JZMediaExo::class.java)
                    val switchedMessage = "Successfully switched to" + name
                    ClipboardUtils.copyText(Alert.url)
                    showToast("Link copied!")
                    autoPlayVideo()
                }
                SPUtils.getInstance().getString("currentLineName", "line switching")
                controller.tv_switch_line.text = "Get Download Link"
                // While paused, the level check and the detail request are skipped. The player
                // still gets a new position listener below.
                if (!isPaused) {
                    controller.setLevel(item) {
                        //                                需要提示弹窗
                        showNoTimeDialog()
                    }
                    // Both paths end in the videoDetail LiveData. A preview item the user cannot
                    // watch is fetched again from the server. A non-preview item, or one the user
                    // can watch, is posted as it is.
                    if (!canWatchVideo(item)) { //需要请求详情
                        if (item.preview) {
                            viewModel.getVideoDetail(item.mediaId.toString())
                        } else {
                            viewModel.videoDetail.value = item
                        }
                    } else {
                        viewModel.videoDetail.value = item
                    }
                }

                // A new progress reporter is attached on every autoplay, bound to the current item
                // and controller.
                jzvdStdTikTok.setOnPositionListener(PlayProgressReporter(this, jzvdStdTikTok, item, controller))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The base position for the forward ad trigger in the scroll listener.
     */
    var lastLoadedPosition = 0
    /**
     * The base position for the backward ad trigger in the scroll listener.
     */
    var min = 0
    var m = 0
    /**
     * The index into adapter.data used by autoPlayVideo, showNoTimeDialog, updateItemAndPlay and
     * onResume.
     */
    var currentPosition = 0

    // 显示无时长提示弹窗
    fun showNoTimeDialog() {
        // Does nothing when the fragment has no context. When payType is 3, the user level is
        // passed as the requirement, and otherwise goldPayUnit. If the user confirms, buyVideo
        // runs only when mediaId is non-null.
        context?.let {
            checkVip(
                it,
                if (adapter.data[currentPosition].payType == 3) adapter.data[currentPosition].userLevel
                else adapter.data[currentPosition].goldPayUnit,
                4, adapter.data[currentPosition].payType, adapter.data[currentPosition].preview.not()
            ) {
                adapter.data[currentPosition].mediaId?.let { it1 ->
                    viewModel.buyVideo(
                        it1, 2, requireContext()
                    )
                }
            }
        }
    }

    override fun initData() {
    }

    /**
     * Appends the whole bannerList. In the scroll listener it is called only when the cache is
     * empty, so those calls add no duplicates.
     */
    fun mergeBanners() {
        if (type == 1 ||
            type == 2 ||
            type == 4 ||
            type == 5 ||
            type == 8 ||
            type == 9 ||
            type == 10
        ) {
            if (bannerList.size > 0) {
                cachedBanners.addAll(bannerList)
            }
        }
    }

    /**
     * Finds the first item whose mediaId matches the event's video id and updates its count. The
     * label is updated only if that row's view is currently bound as a ShortController.
     */
    @Subscribe
    public fun refreshCommentNum(data: CommentEvent) {
        if (adapter.data.size == 0) return
        val find = adapter.data.find { data.videoId == it.mediaId }
        if (find != null) {
            find.commentCount = data.num
            val viewByPosition = adapter.getViewByPosition(adapter.data.indexOf(find), R.id.controller) as? ShortController
            viewByPosition?.tvComment?.text = formatCount(data.num)
        }
    }

    /**
     * Reuses the comment-count path, passing the dynamic id as the video id.
     */
    @Subscribe
    fun refreshShortCommentNum(data: DynamicCommentEvent) = refreshCommentNum(CommentEvent(data.num, data.dynamicId))

    @Subscribe
    public fun stopVp(data: StopVpEvent) {
        // A stop event turns page scrolling off, and a non-stop event turns it back on.
        mViewPagerLayoutManager.scrollEnabled = !data.stop
    }

    /**
     * The adapter and layout manager are created before the arguments are read, because
     * scrollToPosition and getData below need them. EventBus registration here is paired with the
     * unregister call in onDestroy.
     */
    override fun initListeners() {
        adInterval = SPUtils.getInstance().getInt("inADNubS", 10)
        EventBus.getDefault().register(this)
        adapter = TikTokRecyclerViewAdapter()
        adapter.activity = activity
        mViewPagerLayoutManager = ViewPagerLayoutManager(context, RecyclerView.VERTICAL)
        binding.rvTiktok.layoutManager = mViewPagerLayoutManager
        binding.rvTiktok.adapter = adapter
        adapter.cropCover = true
        arguments?.let {
            // m and currentPosition both start at the passed position, so selecting that same page
            // does not replay it.
            m = it.getInt("mCurrentPosition")
            currentPosition = it.getInt("mCurrentPosition")
            type = it.getInt("type")
            pageNumber = it.getInt("pageNo")
            searchKey = "${it.getString("searchKey")}"
            if (type == 6) {
                binding.refresh.setEnableRefresh(false)
                binding.refresh.setEnableLoadMore(false)
            }
            // A non-empty JSON list is shown full-screen at position m with no network request.
            // Otherwise the loading state is shown and page 1 is fetched.
            val string = it.getString("json", "")
            if (!string.isEmpty()) {
                adapter.fullScreen = true
                val parseList = GsonUtils2.parseList(string, ShortVideoItem::class.java)
                adapter.setNewData(parseList)
                binding.rvTiktok.scrollToPosition(m)
            } else {
                setLoading(true)
                pageNumber = 1
                getData()
            }
        }
        // Both ad triggers start from the start position. For example, with m 5 and interval 10,
        // the forward trigger fires at 14.
        if (m >= 0) {
            lastLoadedPosition = m
            min = m
        }
        if (type == 1 ||
            type == 2 ||
            type == 4 ||
            type == 5 ||
            type == 8 ||
            type == 9 ||
            type == 10
        ) {
            viewModel.getBanner("shortVideo")
        }
        // Stays null when there is no context. The speed click in updateItemAndPlay dereferences
        // it with !!.
        speedPopup = context?.let { SpeedPopupView(it) }
    }


    companion object {
        const val DEFAULT_STATE = 0

        /** Static form of updateItemAndPlay, as the shared observers call it. */
        @JvmStatic
        fun updateItemAndPlay(fragment: V4HomeFragment, data: ShortVideoItem) = fragment.updateItemAndPlay(data)
        /**
         * These bundle keys must match the ones read in initListeners. A null json is stored as
         * null, and getString("json", "") then returns "", so the feed is loaded from the network.
         */
        fun newInstance(pageNo: Int, type: Int, searchKey: String, postion: Int, json: String?): V4HomeFragment {
            val fragment = V4HomeFragment()
            val bundle = Bundle()
            bundle.putInt("pageNo", pageNo)
            bundle.putInt("type", type)
            bundle.putInt("mCurrentPosition", postion)
            bundle.putString("searchKey", searchKey)
            bundle.putString("json", json)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Replaces the entry at currentPosition and rebinds the first child's player to a looping
     * source for it. It then starts playback, posts RefreshVideoEvent and attaches a progress
     * listener. All other players are released first.
     */
    fun updateItemAndPlay(data: ShortVideoItem) {
        val list = adapter.data!!
        list[currentPosition] = data
        val controller: ShortController = binding.rvTiktok.getChildAt(0).findViewById(R.id.controller)
        val player: JzvdStdTikTok = binding.rvTiktok.getChildAt(0).findViewById(R.id.player)
        Jzvd.releaseAllVideos()
        val listX = list[currentPosition]
        val video = listX.video
        val videoUrl = video?.videoUrl
        if (video != null) DebugLog.log(videoUrl)
        val source = JZDataSource(videoUrl, "")
        source.looping = true
        controller.img_cover.loadImage(listX.video?.videoCoverImg)
        controller.setLevel(listX) {
            showNoTimeDialog()
        }
        player.setUp(source, 0, JZMediaExo::class.java)
        // The popup's speed callback is pointed at this player each time an item is bound.
        speedPopup?.onCheckSpeedClickListener = SpeedChangeListener(player)

        //倍速点击监听
        player.tvSpeed.setSingleClickListener {
            val popupConfig = PopupInfo()
            popupConfig.hasShadowBg = true
            popupConfig.popupPosition = PopupPosition.Right
            val popupView = speedPopup!!
            popupView.popupInfo = popupConfig
            popupView.show()
        }
        player.startVideoAfterPreloading()
        EventBus.getDefault().post(RefreshVideoEvent(data))

        player.setOnPositionListener(PlayProgressListener(this, player, listX, controller))


    }

    //    暂停/停止播放的标记
    var isPaused = false
    /**
     * Releases players and unregisters from EventBus so no events reach a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
        EventBus.getDefault().unregister(this)
    }


    override fun onPause() {
        super.onPause()
        isPaused = true
        Jzvd.goOnPlayOnPause()
    }

    /**
     * Asks again for the detail of a locked preview item, resumes playback and rebuilds the bottom
     * ad from the JSON stored under "video_bottom". If that string is empty, neither ad branch
     * runs and the layout is left unchanged.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        val listX = adapter.data
        if (listX!!.size > 0) {
            if (!canWatchVideo(listX[currentPosition]) && listX[currentPosition].preview) { //需要请求详情
                viewModel.getVideoDetail(listX[currentPosition].mediaId.toString())
            }
        }

        Jzvd.goOnPlayOnResume()
        try {
            val first_ad =
                SPUtils.getInstance().getString("video_bottom", "")
            if (!TextUtils.isEmpty(first_ad)) {
                val list = GsonUtils2.parseList(first_ad, BannerBean::class.java)
                // If getUserInfo returns null, vipFlag is null and the comparison is false, so the
                // ad is hidden.
                if (list.size > 0 && getUserInfo()?.vipFlag == false) {
                    binding.llBottomAd.visibility = View.VISIBLE
                    binding.imgAll.loadImage(list[0].bannerImageUrl)
                    binding.tvBottomAd.text = list[0].bannerName
                    binding.tvBottomAd.setSingleClickListener {
                        val activity = activity ?: return@setSingleClickListener
                        activity.openBanner(list[0])
                    }
                    val controller: ShortController = binding.rvTiktok.getChildAt(0).findViewById(R.id.controller)
                    controller.ll_bottom_ad.scaleLayoutParams(375, 0, 0, 0, 0, 0)
                } else {
                    binding.llBottomAd.visibility = View.GONE
                    val controller: ShortController = binding.rvTiktok.getChildAt(0).findViewById(R.id.controller)
                    controller.ll_bottom_ad.scaleLayoutParams(1, 10, 0, 0, 0, 0)
                }
            }
            val player: JzvdStdTikTok = binding.rvTiktok.getChildAt(0).findViewById(R.id.player)
            // Playback is started unless the player's state equals 5.
            if (player.state != 5) {
                player.startVideoAfterPreloading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
