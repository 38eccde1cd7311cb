/*
 * Shows one dynamic item in a vertical, pager-style RecyclerView and plays its video on a looping
 * ExoPlayer-backed TikTok player. The item comes as JSON in the "dynamicItem" extra, or is fetched
 * through the view model by the "id" extra. Fetched items reach playItem through the dynamicForId
 * LiveData. startObserve dereferences layoutManager with !!, so it relies on initData having run
 * first. Once the pager finishes its first layout, autoPlayVideo checks row 0 and either posts the
 * item to dynamicForId or refetches it. EventBus events mark a reload for the next resume or
 * update comment counts in place, and the static Jzvd player is released, paused or resumed along
 * with the activity.
 */
package com.welnero.module_shortvideo.search

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.SpeedPopupView
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.adjustNavBarPadding
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.canWatchVideo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.parseStringList
import com.welnero.lib_common.switchLine
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_jzvideo.ijk.JZMediaExo
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.lib_jzvideo.tiktok.ViewPagerLayoutManager
import com.welnero.lib_utils.event.DynamicCommentEvent
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.toolbarContainer
import com.welnero.module_shortvideo.controller.DynamicController
import com.welnero.module_shortvideo.databinding.ActivityPlaySearchListBinding
import com.dalrofen.dialog.Alert
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import listener.OnViewPagerListener

class DynamicListActivity : BaseActivity<SearchViewModel, ActivityPlaySearchListBinding>() {
    private lateinit var speedPopupView: SpeedPopupView
    private var adapter: DynamicTikTokAdapter? = null
    private var layoutManager: ViewPagerLayoutManager? = null

    /**
     * Set by refreshData and consumed by onResume, which then refetches item 0 instead of resuming
     * playback.
     */
    private var needReload = false
    /**
     * Holds the item parsed from the intent or last passed to playItem; showNoTimeDialog refetches
     * by its mediaId.
     */
    @JvmField
    var currentItem: ShortVideoItem? = null
    override fun getLayoutResId2() = R.layout.activity_play_search_list

    /**
     * EventBus subscriber, registered in initView and unregistered in onDestroy. It only raises
     * the flag, so the reload waits until the next onResume.
     */
    @Subscribe
    fun refreshData(even: MessageEvent) {
        if (even.code == 10029) {
            needReload = true
        }
    }

    /**
     * Walks the adapter data and, for each entry whose mediaId matches dynamicId, stores the new
     * count and rewrites that row's controller text through formatCount. The casts require every
     * entry to be a ShortVideoItem.
     */
    @Subscribe
    fun refreshDynamicCommentNum(data: DynamicCommentEvent) {
        adapter?.let {
            it.data?.let { datas ->
                for (i in datas.indices) {
                    if ((datas[i] as ShortVideoItem).mediaId == data.dynamicId) {
                        (datas[i] as ShortVideoItem).commentCount = data.num
                        val holder = it.getViewByPosition(i, R.id.controller)
                        (holder as DynamicController).tvComment.text = formatCount((datas[i] as ShortVideoItem).commentCount)
                    }
                }
            }
        }
    }

    override fun initData() {
        layoutManager =
            ViewPagerLayoutManager(this@DynamicListActivity, RecyclerView.VERTICAL)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.refreshLayout.setEnableRefresh(false) // 禁用刷新
        mBinding.refreshLayout.setEnableLoadMore(false) // 禁用加载更多

        // If the extra is absent, toString yields the text null, which Gson parses to a null item
        // and sends control to the id branch below.
        currentItem = GsonUtils.fromJson(intent.getStringExtra("dynamicItem").toString(), ShortVideoItem::class.java)
        adapter = DynamicTikTokAdapter().apply {
            activity = this@DynamicListActivity
        }
        mBinding.recyclerView.adapter = adapter

        // With no parsed item the adapter stays empty and the fetched item arrives later through
        // dynamicForId. If neither extra is present, nothing is loaded.
        if (currentItem == null) {
            intent.getStringExtra("id")?.let { viewModel.getDynamicForId(it) }
        } else {
            adapter?.setList(mutableListOf(currentItem!!))
        }
    }

    override fun initView() {
        // Clears any player left running by an earlier screen before this one sets up its own.
        Jzvd.releaseAllVideos()
        EventBus.getDefault().register(this)
        Jzvd.setVideoImageDisplayType(0)
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.toolbarContainer)
        mBinding.toolbar.imgBack.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconbackarrow_white)
        adjustNavBarPadding(mBinding.bottomView)
        speedPopupView = SpeedPopupView(this)
    }

    override fun startObserve() {
        viewModel.uiState.observe(this, ObserverDispatcher2(this, 10))
        // Only onInitComplete acts, starting playback of row 0; page selection and release are
        // ignored.
        layoutManager!!.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onPageSelected(position: Int, isBottom: Boolean) {
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
            }

            override fun onInitComplete() {
                autoPlayVideo(this@DynamicListActivity)
            }
        })

        viewModel.apply {
            dynamicForId.observe(this@DynamicListActivity) {
                playItem(this@DynamicListActivity, it)
            }
            errorState.observe(this@DynamicListActivity, ObserverDispatcher(this@DynamicListActivity, 10))
            loadFailed.observe(this@DynamicListActivity, MultiObserver(this@DynamicListActivity, 7))
        }
    }

    /**
     * Reads adapter item 0. Its unit is userLevel when payType is 3, otherwise goldPayUnit; for
     * example payType 3 with userLevel 2 passes 2. The callback refetches currentItem by mediaId,
     * and the result comes back through dynamicForId into playItem.
     */
    fun showNoTimeDialog() {
        if (adapter == null) return
        val item = adapter!!.data[0] as ShortVideoItem
        val unit = if (item.payType == 3) item.userLevel else item.goldPayUnit
        checkVip(
            this@DynamicListActivity, unit, 1, item.payType,
            !item.preview, item.mediaId
        ) {
            if (currentItem != null) {
                currentItem!!.mediaId?.let { viewModel.getDynamicForId(it) }
            }
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
        /**
         * Records the item and swaps it into the adapter's backing list at index 0 in place. It
         * then rebuilds the player of the first attached RecyclerView child for that item.
         */
        fun playItem(context: DynamicListActivity, item: ShortVideoItem) {
            context.currentItem = item
            context.adapter?.let { adapter ->
                if (adapter.data.size > 0) {
                    val list = adapter.data
                    list[0] = item
                }
            }

            val player = context.mBinding.recyclerView.getChildAt(INITIAL_POSITION)
                .findViewById<JzvdStdTikTok>(R.id.player)
            val controller = context.mBinding.recyclerView.getChildAt(INITIAL_POSITION)
                    .findViewById<DynamicController>(R.id.controller);
            // Stops any playing video before setUp, so only the new source plays.
            Jzvd.releaseAllVideos()
            //切换视频url
            val source = JZDataSource(
                (resolveUrl(parseStringList(item.article?.videoUrl)[0])), ""
            )
            // The source uses the first entry of the parsed videoUrl list, resolved through
            // resolveUrl, with an empty title. Looping restarts the video when it ends.
            source.looping = true
            // Gives the controller the item and a callback that opens the pay or VIP dialog.
            controller.setLevel(item) { context.showNoTimeDialog() }
            player.setUp(
                source,
                Jzvd.SCREEN_NORMAL,
                JZMediaExo::class.java
            )

            // Rebinds the shared speed popup to this player on every call, so speed choices affect
            // the newest player.
            context.speedPopupView.onCheckSpeedClickListener = SpeedChangeListener(player)
            player.tvSpeed.setSingleClickListener {
                val popupInfo = PopupInfo()
                // A fresh PopupInfo is built on each tap, anchored to the right and destroyed when
                // dismissed.
                popupInfo.isDestroyOnDismiss = true
                popupInfo.popupPosition = PopupPosition.Right
                context.speedPopupView.popupInfo = popupInfo
                context.speedPopupView.show()
            }
            player.setOnPositionListener(
                PlayProgressListener(
                    item,
                    player,
                    context,
                    controller
                )
            )
            player.startVideoAfterPreloading()
        }

        /**
         * Returns early when no row is attached yet. Otherwise it wires line switching, hides the
         * play icon and sets the level. It then routes the item: if canWatchVideo is true, or
         * false without preview, the item goes straight into dynamicForId and so into playItem. A
         * non-watchable preview item is refetched by mediaId first.
         */
        private fun autoPlayVideo(context: DynamicListActivity) {
            if (context.mBinding.recyclerView == null || context.mBinding.recyclerView.getChildAt(
                    INITIAL_POSITION
                ) == null
            ) return
            val imgPlayIcon = context.mBinding.recyclerView.getChildAt(INITIAL_POSITION)
                .findViewById<ImageView>(R.id.clickView);
            val view = context.mBinding.recyclerView.getChildAt(INITIAL_POSITION)
            val controller: DynamicController = view.findViewById(R.id.controller);
            val player = context.mBinding.recyclerView.getChildAt(INITIAL_POSITION).findViewById<JzvdStdTikTok>(R.id.player)
            // Switching lines rebuilds the source from the first URL through resolveUrl, reloads
            // the cover, and then reruns autoPlayVideo. That reattaches this listener and plays
            // the item again.
            controller.ll_change.setSingleClickListener {
                // 执行线路切换逻辑
                val currentId = switchLine()
                controller.tv_switch_line.text = currentId
                Jzvd.releaseAllVideos()
                val data = context.adapter!!.data[0] as  ShortVideoItem
                val url = parseStringList(data.article?.videoUrl)[0]
                val source = JZDataSource(resolveUrl(url), "")
                source.looping = true
                controller.img_cover.loadImage(data.article?.articleCoverImg)
                player.setUp(source, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
                val message = "Successfully switched to$currentId"
                ClipboardUtils.copyText(Alert.url)
                context.showToast("Link copied!")
                autoPlayVideo(context)
            }
            var changeName = SPUtils.getInstance()
                .getString("currentLineName", "line switching")

            controller.tv_switch_line.text = "Get Download Link"
            // Hidden because playback starts automatically instead of waiting for a tap.
            imgPlayIcon.visibility = View.GONE
            val vod = context.mBinding.recyclerView.getChildAt(INITIAL_POSITION)
                .findViewById<DynamicController>(R.id.controller);
            context.adapter?.let {
                vod.setLevel(it.data[0] as ShortVideoItem) { context.showNoTimeDialog() }
                if (!canWatchVideo(it.data[0] as ShortVideoItem)
                ) {
                    if ((it.data[0] as ShortVideoItem).preview) {
                        context.viewModel.let { model ->
                            model.getDynamicForId((it.data[0] as ShortVideoItem).mediaId)
                        }
                    } else {
                        // Setting the LiveData value on the main thread dispatches to the
                        // dynamicForId observer, which calls playItem.
                        context.viewModel.dynamicForId.value = it.data[0] as ShortVideoItem
                    }
                } else {
                    context.viewModel.dynamicForId.value = it.data[0] as ShortVideoItem
                }
            }
        }
    }

    /**
     * When Jzvd.backPress consumes the event, for example by leaving fullscreen, nothing else
     * happens. Otherwise the default back handling runs.
     */
    override fun onBackPressed() = if (Jzvd.backPress()) {
    } else super.onBackPressed()

    /**
     * Releases the static player and unregisters from EventBus, which pairs with the registration
     * in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the current player. onResume restarts it unless a reload is pending.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refetching, so one event causes one reload. Players are
        // released, and item 0 is fetched again by mediaId; the result reaches playItem through
        // dynamicForId.
        if (needReload) {
            needReload = false
            Jzvd.releaseAllVideos()
            adapter?.let {
                viewModel.getDynamicForId(it.data[0].mediaId)
            }
        } else {
            Jzvd.goOnPlayOnResume()
        }
    }
}
