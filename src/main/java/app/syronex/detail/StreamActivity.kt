/*
 * Shows one live stream: its anchor's profile, a list of recommended items, two ad banners and a
 * player that can switch between the anchor's stream resolutions. initData starts the loads, and
 * startObserve sends each LiveData result to a binder, so detail always reaches the screen through
 * bindVideoItem. That holds whether the detail came from the "data" extra, from a fetch by id, or
 * from the cached stream built in buildLocalStreamItem. A StreamEvents post can swap in that
 * cached stream, but only when there is no "id" extra and nothing is playing. The EventBus
 * registration in initView must be matched by the unregister in onDestroy.
 */
package app.syronex.detail

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.a.syronex.R
import app.a.syronex.StreamViewModel
import app.a.syronex.adapter.StreamAdapter
import app.a.syronex.databinding.ActivityStreamBinding
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.adapter.BannerImageAdapter
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.StreamEvents
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.navigateTo
import com.welnero.lib_jzvideo.ijk.JZMediaNoCacheExo
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.AttachListPopupView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import handler.StreamErrorHandler
import kotlinx.coroutines.GlobalState
import org.json.JSONException
import org.json.JSONObject

/**
 * Also serves as the pull-to-refresh listener, so a pull reruns the whole initData load.
 */
class StreamActivity : BaseActivity<StreamViewModel, ActivityStreamBinding>(),
    OnRefreshListener {
    @JvmField
    var autoPlay = true
    /**
     * Assigned in initView; the streamPage observer uses it, so initView must run before a page
     * result is delivered.
     */
    lateinit var adapter: StreamAdapter


    /**
     * The binders are extensions on StreamActivity so they can reach mBinding and resources;
     * inside the class they are called with the activity as the implicit receiver.
     */
    companion object {

        /**
         * An empty list hides the whole top ad container. Any other list shows it with a fresh
         * adapter. The close button hides it only until the next non-empty emission shows it
         * again.
         */
        fun StreamActivity.setTopBanner(list: List<BannerBean>) {
            if (list.isNotEmpty()) {
                mBinding.rl1.visibility = View.VISIBLE
                mBinding.banner1.addBannerLifecycleObserver(this) //添加生命周期观察者
                    .setIndicator(CircleIndicator(this)) //设置指示器样式（CircleIndicator、RectangleIndicator）
                    .setAdapter(BannerImageAdapter(this, list))
                    .setLoopTime(GlobalState.LOOP_TIME)
                mBinding.imgCloseAd1.setSingleClickListener {
                    mBinding.rl1.visibility = View.GONE
                }
            } else {
                mBinding.rl1.visibility = View.GONE
            }
        }

        /**
         * Same rules as the top banner, applied to the bottom container rl2 and banner2.
         */
        private fun StreamActivity.setBottomBanner(list: List<BannerBean>) {
            if (list.isNotEmpty()) {
                mBinding.rl2.visibility = View.VISIBLE
                mBinding.banner2.addBannerLifecycleObserver(this) //添加生命周期观察者
                    .setIndicator(CircleIndicator(this)) //设置指示器样式（CircleIndicator、RectangleIndicator）
                    .setAdapter(BannerImageAdapter(this, list))
                    .setLoopTime(GlobalState.LOOP_TIME)
                mBinding.imgCloseAd2.setSingleClickListener {
                    mBinding.rl2.visibility = View.GONE
                }
            } else {
                mBinding.rl2.visibility = View.GONE
            }
        }

        /**
         * Runs on every detail emission and rebinds everything from the item, including every
         * click listener. It finishes the refresh animation first, so a pull ends even when no
         * stream URL is usable.
         */
        fun StreamActivity.bindVideoItem(item: ShortVideoItem) {
            mBinding.refresh.finishRefresh()
            // Picks the first non-empty of avatarUrl, previewUrl and previewUrlThumbSmall, else
            // "". A null anchor fails every check and gives "".
            val url =
                if (!item.anchor?.avatarUrl.isNullOrEmpty()) {
                    item.anchor?.avatarUrl
                } else if (!item.anchor?.previewUrl.isNullOrEmpty()) {
                    item.anchor?.previewUrl
                } else if (!item.anchor?.previewUrlThumbSmall.isNullOrEmpty()) {
                    item.anchor?.previewUrlThumbSmall
                } else {
                    ""
                }
            mBinding.tvHot.text = item.anchor?.let { formatCount(it.favoritedCount) }.toString()
            // hasCollect is nullable, and only true counts as collected; null paints the "Collect"
            // state.
            if (item.hasCollect == true) {
                mBinding.tvCol.text = "collected"
                mBinding.tvCol.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.txt_color3))
                mBinding.tvCol.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_28_g3)
            } else {
                mBinding.tvCol.text = "Collect"
                mBinding.tvCol.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.txt_color))
                mBinding.tvCol.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_28_accent)
            }
            // The toggle is optimistic: it flips the flag, adjusts colCount and repaints before
            // the request runs, and the shown code does not roll back on failure. Example:
            // hasCollect null with colCount 5 becomes true with 6; a second tap gives false with
            // 5.
            mBinding.tvCol.setSingleClickListener {
                item.hasCollect = !(item.hasCollect ?: false)
                if (item.hasCollect == true) {
                    item.colCount++
                } else {
                    item.colCount--
                }
                if (item.hasCollect == true) {
                    mBinding.tvCol.text = "collected"
                    mBinding.tvCol.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.txt_color3))
                    mBinding.tvCol.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_28_g3)
                } else {
                    mBinding.tvCol.text = "Collect"
                    mBinding.tvCol.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.txt_color))
                    mBinding.tvCol.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_28_accent)
                }
                // The request is chosen from the already flipped flag, so true sends putCollect
                // and false sends putCancelCollect.
                netLaunch(
                    {
                        if (item.hasCollect == true) {
                            squareRepository.putCollect(item.mediaId, 7)
                        } else {
                            squareRepository.putCancelCollect(item.mediaId, 7)
                        }
                    })
            }
            // A null or empty display name falls back to username.
            mBinding.tvNextTime.text =
                if (!item.anchor?.name.isNullOrEmpty()) {
                    item.anchor?.name
                } else {
                    item.anchor?.username
                }
            mBinding.imgHead.setSingleClickListener {
                // Without a mediaId the tap does nothing; otherwise the mediaId is passed to the
                // user screen as "id".
                if (item.mediaId.isNullOrEmpty()) return@setSingleClickListener
                navigateTo("/stream/StreamUserActivity") {
                    it.putString("id", item.mediaId)
                }
            }

            mBinding.imgHead.loadImage(url)
            mBinding.imgHead2.loadImage(url)
            // A literal "{}" counts as no schedule. A parse or format exception is caught and
            // shows "none" instead.
            if (!item.anchor?.schedule.isNullOrEmpty() && item.anchor?.schedule != "{}") {
                try {
                    val schedule = GsonUtils.fromJson(item.anchor?.schedule, ShortVideoItem.ScheduleData::class.java)
                    mBinding.tvMineNickname.text = ""
                    val formattedSchedule = formatSchedule(schedule)
                    // formatSchedule always returns seven entries, so indices 0 to 6 are safe.
                    // Monday to Thursday go to tvLeft and Friday to Sunday to tvPersonNum.
                    mBinding.tvLeft.text =
                        "${formattedSchedule[0]}\n${formattedSchedule[1]}\n${formattedSchedule[2]}\n${formattedSchedule[3]}"
                    mBinding.tvPersonNum.text =
                        "${formattedSchedule[4]}\n${formattedSchedule[5]}\n${formattedSchedule[6]}"
                } catch (e: Exception) {
                    e.printStackTrace()
                    mBinding.tvMineNickname.text = "none"
                }
            } else {
                mBinding.tvMineNickname.text = "none"
            }
            // A non-empty offlineStatus takes precedence over topic.
            mBinding.tvNickname.text =
                if (item.anchor?.offlineStatus.isNullOrEmpty()) {
                    item.anchor?.topic
                } else {
                    item.anchor?.offlineStatus
                }
            mBinding.tvNotice.text = item.anchor?.let { formatCount(it.viewersCount) }

            // 解析流的多分辨率链接
            val adapterType = object : TypeToken<HashMap<String, String>>() {}.type
            // streamUrls is read as a JSON object mapping a resolution name to a URL, and a null
            // parse result becomes an empty map.
            val streamData: HashMap<String, String> =
                GsonUtils.fromJson<HashMap<String, String>>(item.anchor?.streamUrls, adapterType) ?: HashMap()

            // 过滤空的链接
            val validStreamUrls = LinkedHashMap<String, String>().apply {
                // The LinkedHashMap keeps the parsed order, so list positions match the URL order
                // the data source uses. Example: {"hd":"u1","sd":"","ld":"u2"} keeps hd and ld.
                streamData.forEach { (type, path) ->
                    if (!TextUtils.isEmpty(path)) {
                        put(type, path)
                    }
                }
            }
            // With no usable URL the player is never set up, but the reward click below is still
            // bound.
            if (validStreamUrls.isEmpty()) {
                showToast("wrong address")
            } else {
                // Names are collected in the same order as validStreamUrls, so resolution[i]
                // labels URL index i. With the example above, index 1 is "ld".
                val resolution = ArrayList<String>(validStreamUrls.size)
                for (entry in validStreamUrls) {
                    resolution.add(entry.key)
                }
                //创建JZDataSource
                val jzDataSource = JZDataSource(validStreamUrls, "")
                //设置当前索引为最后一个分辨率，即默认使用最后一个
                jzDataSource.currentUrlIndex = validStreamUrls.size - 1
                //设置当前的分辨率
                mBinding.videoPlayer.resolutionView.setText(resolution[jzDataSource.currentUrlIndex])
                // The default index is size - 1, the last kept entry, and resolutionView shows the
                // name at that same index.
                mBinding.videoPlayer.setUp(jzDataSource, 0, JZMediaNoCacheExo::class.java)
                // setUp puts the player's clarity text on the label (JzvdStream.setScreenNormal), so it is set again.
                mBinding.videoPlayer.resolutionView.setText(resolution[jzDataSource.currentUrlIndex])
                // A playback error leaves fullscreen and shows the error view (StreamErrorHandler).
                mBinding.videoPlayer.setOnErrorListener(StreamErrorHandler(this))
                // The player's own change-URL button opens the same popup as resolutionView.
                mBinding.videoPlayer.setOnChangeUrlClickListener { mBinding.videoPlayer.resolutionView.performClick() }
                // Choosing entry position sets the source index to it, relabels, and calls
                // changeUrl at the current play position, so playback continues from the same
                // time. The icon array is empty, so the list has text only.
                mBinding.videoPlayer.resolutionView.setSingleClickListener {
                    // 创建 AttachListPopupView 来展示可选的分辨率列表
                    val popupView = AttachListPopupView(this@bindVideoItem, 0, 0)
                        .setStringData(resolution.toTypedArray(), intArrayOf())
                        .setContentGravity(Gravity.CENTER)
                        .setOnSelectListener { position, text ->
                            // 设置 jzDataSource 的当前索引为用户选择的分辨率
                            mBinding.videoPlayer.jzDataSource.currentUrlIndex = position

                            // 设置分辨率按钮的显示文本为当前选择的分辨率
                            mBinding.videoPlayer.resolutionView.setText(resolution[mBinding.videoPlayer.jzDataSource.currentUrlIndex])

                            // 切换播放URL为用户选择的分辨率
                            mBinding.videoPlayer.changeUrl(
                                mBinding.videoPlayer.jzDataSource,
                                mBinding.videoPlayer.getCurrentPositionWhenPlaying()
                            )
                        }
                    // The popup is anchored above the tapped label with a dimmed background.
                    popupView.popupInfo = PopupInfo().apply {
                        popupPosition = PopupPosition.Top
                        atView = it
                        hasShadowBg = true
                    }

                    // 显示分辨率选择弹窗
                    popupView.show()
                }

                // The first position callback from the player sends a fetchVideo request for this
                // item (StreamPlayerListener).
                mBinding.videoPlayer.setOnPositionListener(StreamPlayerListener(this, item, 0))

                // Only an online anchor starts playback and gets the fullscreen button. When
                // offline, the offline panel is shown and the prepared player is left idle.
                if (item.anchor?.isOnline == true) {
                    mBinding.llOffLine.visibility = View.GONE
                    mBinding.videoPlayer.startVideoAfterPreloading()
                    mBinding.imgScreen.setSingleClickListener {
                        mBinding.videoPlayer.gotoFullscreen()
                    }
                } else {
                    mBinding.llOffLine.visibility = View.VISIBLE
                }
            }
            mBinding.llReward.setSingleClickListener(StreamRewardClick(this, item))

        }

        /**
         * 通用方法：用于格式化每天的直播时间
         */
        private fun formatDay(
            daySchedule: List<String>?,
            dayPrefix: String,
            defaultText: String
        ): String {
            // A null or empty list gives defaultText. Otherwise times are joined with two spaces
            // right after the prefix. Example: ["10:00-12:00","20:00-22:00"] with "Monday:" gives
            // "Monday:10:00-12:00  20:00-22:00".
            return daySchedule?.takeIf { it.isNotEmpty() }?.let {
                val time = it.joinToString("  ")
                "$dayPrefix$time"
            } ?: defaultText
        }
    }

    /**
     * 格式化直播时间表
     * @param schedule ShortVideoItem.ScheduleData 对象，包含每天的直播时间表
     * @return 包含每天直播时间的字符串列表
     */
    fun formatSchedule(schedule: ShortVideoItem.ScheduleData): MutableList<String> {
        // The order Monday to Sunday is relied on by bindVideoItem's fixed indices. Weekdays fall
        // back to "rest" and weekends to "Closed".
        val list = mutableListOf<String>()

        list.add(formatDay(schedule.mon, "Monday:", "Monday: rest"))  // 处理周一
        list.add(formatDay(schedule.tue, "Tuesday:", "Tuesday: rest"))   // 处理周二
        list.add(formatDay(schedule.wed, "Wednesday:", "Wednesday: rest")) // 处理周三
        list.add(formatDay(schedule.thu, "Thursday:", "Thursday: rest")) // 处理周四
        list.add(formatDay(schedule.fri, "Friday:", "Friday: rest"))   // 处理周五
        list.add(formatDay(schedule.sat, "Saturday:", "Saturday: Closed"))  // 处理周六
        list.add(formatDay(schedule.sun, "Sunday:", "Sunday: Closed"))   // 处理周日

        return list
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    /**
     * Reacts to any StreamEvents post. The cached stream replaces detail only on a screen opened
     * without "id" whose player is not playing, which triggers bindVideoItem. Exceptions,
     * including JSONException from bad cached JSON, are caught and printed.
     */
    @Subscribe
    fun getStreamUrl(data: StreamEvents) {
        try {
            if (intent.getStringExtra("id").isNullOrEmpty() && !mBinding.videoPlayer.mediaInterface.isPlaying) {
                viewModel.detail.value = buildLocalStreamItem()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When Jzvd consumes the back press, the activity stays open.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()

    }

    /**
     * Unregistering pairs with the register in initView, and every player is released with the
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        Jzvd.releaseAllVideos()
    }

    /**
     * Hands pause handling to Jzvd; onResume below is its counterpart.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    // 根据本地缓存的直播地址构建一个直播条目
    @Throws(JSONException::class)
    fun buildLocalStreamItem(): ShortVideoItem? {
        // An absent or empty "streamUrl" preference gives null. Otherwise the value must be JSON
        // with "thumb", "user_nicename" and "pull", or JSONException is thrown.
        val streamUrl = SPUtils.getInstance().getString("streamUrl")
        if (streamUrl.isNullOrEmpty()) {
            return null
        }
        val json = JSONObject(streamUrl)

        // "pull" is also wrapped as {"original": pull}, so bindVideoItem offers exactly one
        // resolution, named "original".
        val anchor = ShortVideoItem.Anchor(
            18, json.getString("thumb"), "", "", "", true, "cn", "cn", "black", 300, "female",
            "black", "black", "black", true, true, "", "", "", "", json.getString("user_nicename"),
            1, 1, "", "", "", "", json.getString("thumb"), "", 1, "", "", "", "", "", 1080,
            json.getString("pull").toString(),
            JSONObject().put("original", json.getString("pull")).toString(),
            720, "", "", "", 1000, ""
        )
        return ShortVideoItem(
            tagList = ArrayList(),
            anchor = anchor
        )
    }

    override fun getLayoutResId2(): Int = R.layout.activity_stream

    /**
     * Also run by onRefresh, so each pull reloads the recommended list, both banners and the
     * detail. A non-empty "data" extra is parsed locally and takes precedence over fetching by
     * "id".
     */
    override fun initData() {
        viewModel.getData(1, 6, searchType = "RECOMMEND")
        viewModel.loadStreamAd1Banner()
        viewModel.loadStreamAd2Banner()
        if (!intent.getStringExtra("data").isNullOrEmpty()) {
            viewModel.detail.value = GsonUtils.fromJson(intent.getStringExtra("data"), ShortVideoItem::class.java)
        } else {
            viewModel.getDetail(id = intent.getStringExtra("id").toString())
        }
    }

    override fun initView() {
        // Releases players left by an earlier screen before this one builds its own.
        Jzvd.releaseAllVideos()
        adapter = StreamAdapter(this, true)
        mBinding.rv.adapter = adapter
        mBinding.imgBack.setSingleClickListener { finish() }
        mBinding.refresh.setOnRefreshListener(this)
        Jzvd.setVideoImageDisplayType(0)
        EventBus.getDefault().register(this)
    }


    /**
     * Both errorState and uiState end the refresh, so a pull stops spinning on either outcome.
     */
    override fun startObserve() {
        viewModel.errorState.observe(this) { mBinding.refresh.finishRefresh() }
        viewModel.uiState.observe(this) { mBinding.refresh.finishRefresh() }
        viewModel.streamPage.observe(this) { adapter.setList(it.dataList) }
        viewModel.ad1Banners.observe(this) { setTopBanner(it) }
        viewModel.ad2Banners.observe(this) { setBottomBanner(it) }
        viewModel.detail.observe(this) { bindVideoItem(it) }
    }

}
