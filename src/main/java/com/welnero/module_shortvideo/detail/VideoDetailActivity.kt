/*
 * Shows one short video with its player, unlock panels, tags, like and comment actions, and a
 * paged recommendation list with banner rows. initView reads the "id" extra and requests banners
 * and the video detail. initData builds the adapter, dialogs and EventBus registration.
 * initListeners observes the view model. Each detail emission stores videoItem, runs setData to
 * bind views and set up the player, and loads recommendations for the current page. The shared
 * page field picks how videoPage responses are applied: page 1 rebuilds the list with banners,
 * later pages append. onDestroy unregisters from EventBus, releases players and reports how far
 * the video was watched.
 */
package com.welnero.module_shortvideo.detail

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.adapter.BannerImageVideoDetailAdapter
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.dialog.SpeedPopupView
import com.welnero.lib_common.dialog.V2CommentDialog
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.RefreshVideoEvent
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.getVideoLookLimit
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.canWatchVideo
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.blur
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.switchLine
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.videoRepository
import com.welnero.lib_jzvideo.custom.JzvdStdCustom
import com.welnero.lib_jzvideo.ijk.JZMediaNoCacheExo
import com.welnero.lib_utils.event.CommentEvent
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.adapter.TypeH5TopicAdapter
import com.welnero.module_shortvideo.databinding.ActivityVideoDetailBinding
import com.welnero.module_shortvideo.video.item.VideoListItemViewModel
import com.dalrofen.dialog.Alert
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import format.DurationFormatter
import mt.DebugLog
import com.scwang.smart.refresh.layout.api.RefreshLayout

class VideoDetailActivity :
    BaseActivity<VideoListItemViewModel, ActivityVideoDetailBinding>(), OnRefreshLoadMoreListener {
    /**
     * Video now on screen, null until the first detail arrives; setData, updatePayInfo, the like
     * toggle and onDestroy all read it.
     */
    @JvmField
    var videoItem: ShortVideoItem? = null

    /**
     * Set by the player's completion listener; once true, onDestroy reports 0 for both watched
     * duration and max.
     */
    @JvmField
    var isFinished: Boolean = false
    lateinit var adapter: TypeH5TopicAdapter
    private lateinit var commentDialog: V2CommentDialog

    /**
     * Filled from the "id" extra; toString() turns a missing extra into the text "null".
     */
    var videoId: String = ""
    /**
     * Recommendation page: onRefresh sets it to 1, onLoadMore pre-increments it, and
     * PageSetter1/PageSetter2 can assign it; the videoPage observer branches on its value when a
     * response arrives.
     */
    @JvmField
    var page: Int = 1

    /**
     * Lets the first position callback record a single play through recordVideoPlay, after which
     * it is cleared.
     */
    @JvmField
    var firstPlayPending: Boolean = true

    /**
     * Bottom banners gathered from bottomBanners emissions; insertAdsBanner reads them when page 1
     * is shown.
     */
    @JvmField
    val banners: ArrayList<BannerBean> = ArrayList()

    /** Index of the next banner the shared observers append after a full page; 0 again on page 1. */
    @JvmField
    var unusedCount = 0

    /** The name the shared observers use for [adapter]. */
    val adapter5 get() = adapter


    /**
     * Created in initData; initListeners assigns its speed listener, so it must exist by then or
     * the lateinit access throws.
     */
    lateinit var speedPopupView: SpeedPopupView
    override fun getLayoutResId2(): Int {
        return R.layout.activity_video_detail
    }


    /**
     * Binds videoItem into the views and sets up the player; runs on every detail emission and
     * again after a line switch, and does nothing while videoItem is null.
     */
    fun setData() {
        videoItem?.let { item ->
            mBinding.videoPlayer.tvSpeed.setSingleClickListener {
                XPopup.Builder(this)
                    .hasShadowBg(true)
                    .popupPosition(PopupPosition.Right)
                    .asCustom(speedPopupView).show()
                // Only with a JZMediaNoCacheExo player, each speed title has "x" removed and is
                // parsed as a Float, and the first index equal to the current speed is selected;
                // for example "1.5x" becomes 1.5.
                if (mBinding.videoPlayer.mediaInterface is JZMediaNoCacheExo) {
                    (speedPopupView.adapter.data.indices).firstOrNull { index ->
                        (mBinding.videoPlayer.mediaInterface as JZMediaNoCacheExo).speed ==
                                speedPopupView.adapter.data[index].title.replace(
                                    "x",
                                    ""
                                ).toFloat()
                    }?.let {
                        speedPopupView.adapter.selectSpeed(it)
                    }
                }

            }
            mBinding.sixthText.text = "Account Balance:${getUserInfo()?.coinBalance}"
            mBinding.videoPlayer.posterImageView.loadImage(item.video?.videoCoverImg)
            updatePayInfo(item)
            // Full playback follows canWatchVideo; otherwise the preview cap is getVideoLookLimit
            // seconds turned into milliseconds, for example 15 becomes 15000.
            mBinding.videoPlayer.setVip(canWatchVideo(videoItem))
            mBinding.videoPlayer.noVipCanWatchTime = getVideoLookLimit() * 1000L
            mBinding.eighthText.text = item.video?.videoTitle
            // The shown like count is the real plus the fake count, the same sum the like toggle
            // redraws.
            mBinding.thirdText.text = formatCount(item.favorCount + item.fakeFavorCount)
            mBinding.fourthText.text = formatCount(item.commentCount)
            // Clears the tags of a previous binding, since setData can run several times.
            mBinding.flowLayout.removeAllViews()
            mBinding.firstText.text = item.goldPayUnit.toString()
            mBinding.secondImage.setImageResource(
                if (item.hasFavor)
                    com.welnero.lib_resource.R.drawable.ic_iconliked_2
                else
                    com.welnero.lib_resource.R.drawable.ic_icon_like_24
            )
            // Inflates one tag view per tagList entry and stores the tag name as the view's tag,
            // the form SearchDataBundleSetter reads as a String; a null tagList leaves the layout
            // empty.
            item.tagList?.let { localList ->
                localList.indices.map { i ->
                    val tag = localList[i].tagName
                    val view = LayoutInflater.from(this)
                        .inflate(com.welnero.lib_common.R.layout.item_choose_tag_black_bao, null).apply {
                            setTag(tag)
                        }
                    view.findViewById<TextView>(R.id.tv).apply {
                        text = tag
                        setOnClickListener(OpenSearchClickListener(this@VideoDetailActivity, view))
                    }
                    view
                }.let {
                    mBinding.flowLayout.setChildren(it as ArrayList<View>)
                }
            }
            // uri is null when the item has no video; the URL is logged before use.
            val uri = item.video?.let { video ->
                video.videoUrl.also { DebugLog.log(it) }
            }
            // Each call builds a new non-looping source and sets it up with Jzvd screen mode 0 and
            // the JZMediaNoCacheExo media class.
            val jzDataSource = JZDataSource(uri, "")
            jzDataSource.looping = false
            mBinding.videoPlayer.setUp(
                jzDataSource, 0,
                JZMediaNoCacheExo::class.java
            )
            // The blurred cover fills both the player's blur layer and thirdImage; nothing is set
            // without a cover URL.
            item.video?.videoCoverImg?.let {
                blur(it, this) {
                    mBinding.videoPlayer.img_blur.setImageBitmap(it)
                    mBinding.thirdImage.setImageBitmap(it)
                }
            }
            SPUtils.getInstance().getString("currentLineName", "line switching")
            mBinding.seventhText.text =
                "Copy Download Link"

            // Line switch: notes whether the player state was anything other than 0, releases all
            // players, switches the line, copies Alert.url to the clipboard and rebinds through
            // setData.
            mBinding.secondLinearLayout.setSingleClickListener {
                var videoIsPlaying = mBinding.videoPlayer.state != 0
                Jzvd.releaseAllVideos()
                val nextLineName = switchLine()
                mBinding.seventhText.text = nextLineName
                val switchedMessage = "Successfully switched to${nextLineName}"
                val url = Alert.url
                ClipboardUtils.copyText(Alert.url)
                showToast("Link copied!")
                setData()
                // Only a player that was not in state 0 restarts, with both progress bars reset to
                // 0 before start is clicked.
                if (!videoIsPlaying) return@setSingleClickListener
                mBinding.videoPlayer.bottom_seek_progress_30.progress = 0
                mBinding.videoPlayer.progressBar.progress = 0
                mBinding.videoPlayer.startButton.performClick()
            }
        }
    }


    /**
     * 显示未解锁弹窗
     */
    private fun showNoTimeDialog() {
        // Passes userLevel to checkVip when payType is 3 and goldPayUnit otherwise; the action
        // asks the view model to buy videoId.
        videoItem?.let {

            checkVip(this,
                if(it.payType==3)
                    it.userLevel
                else
                    it.goldPayUnit,4,
                it.payType,
                action = {
                    viewModel.buyVideo(videoId, 1, this)
                })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Increments page before the request, so the videoPage observer sees a page above 1 and
        // appends.
        viewModel.loadRecommendVideo(++page,videoItem?.categoryId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With page back at 1, the next videoPage response rebuilds the list with banners.
        page = 1
        viewModel.loadRecommendVideo(page,videoItem?.categoryId)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When Jzvd consumes the back press, the activity stays open.
        if (Jzvd.backPress())
            return
        super.onBackPressed()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Errors from releasing players are swallowed so the view-time report below still runs.
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
        }
        // Sends the progress bar's position and max for mediaId; after completion both are sent as
        // 0.
        netLaunch {
            var duration = 0
            var max = 0
            if (!isFinished) {
                duration = mBinding.videoPlayer.progressBar.progress
                max = mBinding.videoPlayer.progressBar.max
            }
            videoRepository.recordEffectiveViewTime(videoItem?.mediaId, duration, max)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses Jzvd's current video along with the activity.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes Jzvd's current video along with the activity.
        Jzvd.goOnPlayOnResume()
    }


    /**
     * Hides both pay panels, then shows at most one when the item can't be watched: the level
     * panel for payType 3, the VIP panel for 4, or the purchase panel with duration and gold price
     * for 2.
     */
    private fun updatePayInfo(item: ShortVideoItem?) {
        mBinding.firstLinearLayout.visibility = View.GONE
        mBinding.relativeLayout.visibility = View.GONE
        if (!canWatchVideo(item)) {
            if (item?.payType == 3) {
                mBinding.firstLinearLayout.visibility = View.VISIBLE
                // Example: userLevel 3 writes the level text; a null or 1 level shows the panel
                // and leaves tenthText unchanged.
                if ((item?.userLevel ?: 0) > 1)
                    mBinding.tenthText.text =
                        "Preview${getVideoLookLimit()}seconds, the user level reaches${item?.userLevel}Full video available"
            } else if (item?.payType == 4) {
                mBinding.firstLinearLayout.visibility = View.VISIBLE

                mBinding.tenthText.text =
                    "Preview${getVideoLookLimit()}Seconds, recharge VIP to watch the full video"
            } else if (item?.payType == 2) {
                mBinding.relativeLayout.visibility = View.VISIBLE

                mBinding.ninthText.text =
                    "Video duration:${item.video?.let { DurationFormatter.format(it.videoDuration) }}\n购买价格：${item.goldPayUnit}gold"
            }
        }
    }


    /**
     * Requests the list banners, the "video_detail_page" banner detail and the video detail; the
     * detail response then drives setData and the first recommendation load.
     */
    override fun initView() {
        // initView runs before initData, which reads the same extra; the detail request needs it now.
        videoId = intent.getStringExtra("id").toString()
        viewModel.loadVideoListBanner()
        viewModel.loadBannerDetail("video_detail_page")
        viewModel.loadVideoDetail(videoId)
    }


    /**
     * Replaces the shown comment count with the number carried by a CommentEvent.
     */
    @Subscribe
    fun refreshCommentNum(data: CommentEvent) {
        mBinding.fourthText.text = formatCount(data.num)
    }

    @Subscribe
    fun refreshData(even: MessageEvent) {
        when (even.code) {
            // This code releases the player and reloads the detail, which runs setData and a
            // recommendation load for the current page again.
            10029 -> {
                Jzvd.releaseAllVideos()
                viewModel.loadVideoDetail(videoId)
            }
        }
    }

    /**
     * Registers on EventBus, which onDestroy undoes, and creates speedPopupView, adapter and
     * commentDialog for initListeners and setData.
     */
    override fun initData() {
        BarUtils.setStatusBarColor(this, Color.BLACK)
        EventBus.getDefault().register(this)
        speedPopupView = SpeedPopupView(this)
        adapter = TypeH5TopicAdapter(this)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.setHasFixedSize(true)
        // Keeps up to 200 item views cached off screen.
        mBinding.recyclerView.setItemViewCacheSize(200)
        mBinding.recyclerView.isDrawingCacheEnabled = true
        mBinding.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        videoId = intent.getStringExtra("id").toString()
        //设置下拉刷新回调
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Releases any video Jzvd still holds before this screen sets up its own.
        Jzvd.releaseAllVideos()
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER)
        commentDialog = V2CommentDialog(this)
        // Height keeps a 100:343 ratio to the screen width minus dp_24; for example (1080 - 72) *
        // 100 / 343 = 293 px after integer division.
        mBinding.banner.layoutParams = mBinding.banner.layoutParams.apply {
            height = (ScreenUtils.getScreenWidth() -
                    resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_24)) * 100 / 343
        }
    }


    /**
     * Wires the clicks and LiveData observers; speedPopupView and adapter must already exist.
     */
    override fun initListeners() {
        viewModel.uiState.observe(this, LoadingObserver(this, 0))
        mBinding.firstImage.setSingleClickListener {
            onBackPressed()
        }
        mBinding.relativeLayout.setSingleClickListener {

        }
        // After the login check, retries the player when the video can be watched, otherwise opens
        // the unlock dialog.
        mBinding.fifthText.setSingleClickListener {
            if (checkLogin(true)) {
                if (canWatchVideo(videoItem)) {
                    mBinding.videoPlayer.mRetryBtn.performClick()
                } else {
                    showNoTimeDialog()
                }
            }
        }
        // Hides the purchase panel and replays through the player's replay control.
        mBinding.secondText.setSingleClickListener {
            mBinding.relativeLayout.visibility = View.GONE
            mBinding.videoPlayer.ll_replay.performClick()
        }
        mBinding.videoPlayer.setOnCompleteListener { isFinished = true }
        mBinding.firstLinearLayout.setSingleClickListener {
            if (checkLogin(false))
                navigateTo("/mine/BecomeVipActivity")
        }
        // Flips hasFavor and changes favorCount by one before putVideoLike is sent; for example 10
        // real plus 5 fake likes shows 16 after liking.
        mBinding.thirdLinearLayout.setSingleClickListener {
            if (checkLogin(true)) {
                netLaunch {
                    videoItem?.let {
                        it.hasFavor = !it.hasFavor
                        if (it.hasFavor)
                            it.favorCount += 1
                        else
                            it.favorCount -= 1

                        // Posts to the main looper because this block runs inside netLaunch; the
                        // RefreshVideoEvent carries the updated item.
                        Handler(Looper.getMainLooper()).post {
                            videoItem?.let {
                                EventBus.getDefault().post(
                                    RefreshVideoEvent(it)
                                )
                            }
                            mBinding.secondImage.setImageResource(
                                if (it.hasFavor)
                                    com.welnero.lib_resource.R.drawable.ic_iconliked_2
                                else
                                    com.welnero.lib_resource.R.drawable.ic_icon_like_24
                            )
                            mBinding.thirdText.text =
                                formatCount(it.favorCount + it.fakeFavorCount)
                        }
                        commentRepository.putVideoLike(videoId)
                    }
                }
            }
        }
        mBinding.fourthLinearLayout.setSingleClickListener {
            //评论
            XPopup.Builder(this)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .asCustom(commentDialog).show()
            // Loads the comments for mediaId with DEFAULT_TYPE after the dialog is shown; without
            // videoItem the dialog opens empty.
            videoItem?.let {
                commentDialog.showComments(
                    it.commentCount,
                    it.mediaId,
                    V2CommentDialog.DEFAULT_TYPE,
                    true
                )
            }
        }
        speedPopupView.onCheckSpeedClickListener = object :
            SpeedPopupView.OnSpeedCheckListener {
            // The position value is the chosen speed; it goes both to the player's speed state and
            // to its media interface.
            override fun onSpeedChecked(position: Float) {
                mBinding.videoPlayer.setCurrentSpeed(position)
                mBinding.videoPlayer.mediaInterface.setSpeed(position)
            }
        }
        mBinding.videoPlayer.setOnPositionListener(object :
            JzvdStdCustom.PositionListener {
            override fun onPositionChanged(position: Long, duration: Long) {
                // Only the first position update records a play, since the flag is cleared right
                // after.
                if (firstPlayPending) {
                    viewModel.recordVideoPlay(videoItem?.mediaId.toString())
                    firstPlayPending = false
                }
            }

            // Redraws the pay panels now and again 500 ms later.
            override fun onVipLimitReached() {
                Handler(Looper.getMainLooper()).postDelayed({
                    updatePayInfo(videoItem)
                }, 500)
                updatePayInfo(videoItem)
            }
        })
        viewModel.bottomBanners.observe(this) {
            // Appends on every emission. Only banners present when page 1 arrives are inserted
            // into the list.
            banners.addAll(it)
        }
        // A null or empty list hides the top banner; otherwise each emission sets a new adapter.
        viewModel.banners.observe(this) {
            if (it.isNullOrEmpty()) {
                mBinding.banner.visibility = View.GONE
            } else {
                mBinding.banner.visibility = View.VISIBLE
                mBinding.banner.let {
                    banner ->
                    banner.setAdapter(BannerImageVideoDetailAdapter(this, it))
                }
            }
        }
        // Page 1 rebuilds the list with banners; other pages drop the adapter's last item and then
        // append dataList.
        viewModel.videoPage.observe(this) {
            if (page == 1) {
                // 处理第一页数据
                insertAdsBanner(banners, it.dataList)
            } else {
                adapter.removeAt(adapter.data.size - 1)
                adapter.addData(it.dataList)
            }
        }
        // Stores each detail, rebinds through setData and loads recommendations for the current
        // page and the item's categoryId; a null detail only clears videoItem.
        viewModel.videoDetail.observe(this, Observer
        {
            videoItem = it
            videoItem?.let {
                setData()
                viewModel.loadRecommendVideo(page, videoItem?.categoryId)
            }
        })
        // The pre-roll ad of each loaded video (VideoDetailAdView): VIP users skip the ads that allow it.
        viewModel.videoDetail.observe(this) {
            mBinding.adView.showAd(this, it.payType)
            // AdClickListener is given this activity and set as the ad view's hide listener.
            mBinding.adView.onHideListener = AdClickListener(this)
        }
        // DetailObserver handles bannerDetail for the VIDEO_DETAIL_BANNER_LIST case.
        viewModel.bannerDetail.observe(this, DetailObserver(this, DetailObserver.VIDEO_DETAIL_BANNER_LIST))
        viewModel.uiState.observe(this, LoadingObserver(this, 0))
    }

    companion object {
        /** Read by the shared observers before they handle this screen. */
        const val initialValue = 0
    }

    /**
     * Shows page 1 of the recommendations with one banner item after every "inADNub" videos
     * (default 10), taking the banners in turn.
     */
    private fun insertAdsBanner(banners: List<BannerBean>, list: List<ShortVideoItem>) {
        // Example: interval 10, 25 videos, banners A and B puts A after the 10th video and B after
        // the 20th, and a 30th would get A again; an interval of 0 or below, or no banners,
        // inserts none.
        val interval = SPUtils.getInstance().getInt("inADNub", 10)
        val items = ArrayList<ShortVideoItem>()
        list.forEachIndexed { index, item ->
            items.add(item)
            if (banners.isNotEmpty() && interval > 0 && (index + 1) % interval == 0) {
                val banner = banners[((index + 1) / interval - 1) % banners.size]
                // Banner rows are ShortVideoItems carrying only bannerBean and an empty tagList.
                items.add(ShortVideoItem(bannerBean = banner, tagList = arrayListOf()))
            }
        }
        // Replaces the whole list, so earlier pages and banners are dropped.
        adapter.setList(items)
    }
}
