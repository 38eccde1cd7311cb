/*
 * Hosts the main screen, where a bottom tab list drives a ViewPager2 of pages, notice and banner
 * dialogs appear in turn, and a chat websocket runs. initData sets up the tab adapter, pager and
 * floating view, then asks the view model for tabs, chats and AI banners. initListeners observes
 * the view model, turning tabs into pages, each uiState change into a socket refresh plus a notice
 * load, and banners into dialogs. EventBus events drive red points, tab jumps, version alerts,
 * navigation and uploads; the registration in initData is paired with the unregister in onDestroy.
 * Socket messages reach onResponse, which republishes them as events, and onError reconnects a
 * limited number of times.
 */
package sellazo.fa88976u3n.aggg

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ai.module_ai.UiChangeObserver
import app.ai.module_ai.ChangeObserver
import kotlinx.coroutines.launch
import app.a.module_ai.fragment.TabClickListener
import app.ai.module_ai.AiFragment
import com.sf.module_navigation.NavigationFragment
import com.welnero.module_main.active.ActiveFragment
import com.welnero.module_mine.mine.V2MineFragment
import com.welnero.module_shortvideo.home.MainHomeFragment
import com.welnero.module_shortvideo.video.VideoCarefullySelectedFragment
import com.welnero.module_shortvideo.video.VideoListFragment
import sellazo.fa88976u3n.aggg.adapter.MainTabAdapter
import sellazo.fa88976u3n.aggg.databinding.ActivityMainBinding
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.BannerDialog
import com.welnero.lib_common.dialog.NoticeDialog
import com.welnero.lib_common.dialog.VersionDialog
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.DeleteMessageEvent
import com.welnero.lib_common.entity.FragmentEntity
import com.welnero.lib_common.entity.MainTabEntity
import com.welnero.lib_common.entity.VersionEvent
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.floatingview.EnFloatingView
import com.welnero.lib_common.floatingview.FloatingViewManager
import com.welnero.lib_common.websocket.ConnectStatus
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.setShowChatRedPoint
import com.welnero.lib_common.getUserInfo
import com.welnero.module_main.bitmap.BitmapStore
import com.welnero.lib_utils.event.CompressAndUpdateDynamicEvent
import com.welnero.lib_utils.event.CompressStatusEvent
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.lib_utils.event.RedPointEvent
import com.welnero.lib_utils.event.RedPointTypeEvent
import com.welnero.lib_utils.event.RefreshChat
import com.welnero.lib_utils.event.StreamEvent
import com.welnero.lib_utils.event.TokenInvalidEvent
import com.welnero.module_im.chat.ChatNewActivity
import com.welnero.module_login.LoginActivity
import com.dalrofen.dialog.Alert
import app.websocket.WebSocketClient
import kotlinx.coroutines.GlobalState
import app.ai.module_ai.ResultObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(),
    WebSocketClient.Listener {

    /**
     * Reconnects left for onError; nothing in this class resets it, so only the first three errors
     * reconnect.
     */
    var retryCount = 3
    /**
     * Position in the current banner list whose dialog is showing; it is reset to 0 before each
     * sequence starts, and BannerClickHandler reads it at click time to pick the banner to open.
     */
    @JvmField
    var bannerIndex = 0
    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds; 0 means no
     * press yet.
     */
    var lastBackPressTime = 0L
    lateinit var adapter: MainTabAdapter
    lateinit var versionDialog: VersionDialog
    lateinit var enFloatingView: EnFloatingView

    override fun getLayoutResId2(): Int {
        return R.layout.activity_main
    }

    /**
     * 处理公告和banner的显示逻辑
     */
    fun MainActivity.handleBannerList(items: List<BannerBean>) {
        // Notices come before banners: with a non-empty announcement list, only the first notice
        // is shown and the banners wait for its dismissal; a null or empty list starts the banners
        // at once. For example, with no announcements and 3 banners, banner 0 shows immediately.
        val noticeList = viewModel.announcements.value
        if (noticeList == null) {
            if (items.size > ZERO) {
                bannerIndex = ZERO
                showBanner(items)
            }
        } else if (noticeList.size > ZERO) {
            val dialog = NoticeDialog(this)
            dialog.show()
            // Tapping the close image opens the first notice as a banner and then dismisses the
            // dialog, which triggers MainDismissListener and so starts the banners.
            dialog.closeImage?.setSingleClickListener {
                openBanner(noticeList[ZERO])
                dialog.dismiss()
            }
            dialog.contentText?.text = noticeList[ZERO].remark
            // The banners start from this listener whichever way the notice dialog is dismissed.
            dialog.setOnDismissListener(MainDismissListener(items, this))
        } else {
            if (items.size > ZERO) {
                bannerIndex = ZERO
                showBanner(items)
            }
        }
    }

    override fun initListeners() {
        viewModel.bottomTabs.observe(this) {
            // The tab row gets every tab, but the pager gets only the tabs that have a screen, so
            // a tab's index and its page index can differ; toStream accounts for this.
            adapter.setNewInstance(it?.toMutableList())
            // One page per tab whose path has a screen; a tap finds its page by that path.
            val fragments = arrayListOf<FragmentEntity>()
            it?.forEach { tab -> tabFragment(tab)?.let { page -> fragments.add(FragmentEntity(page, tab.expand)) } }
            mBinding.viewPager.adapter = FragmentTabAdapter(this, fragments)
            adapter.setOnItemClickListener(TabClickListener(this, fragments, 1))
            adapter.selectTab(ZERO)
        }
        viewModel.uiState.observe(this) {
            // Each uiState change first posts RefreshChat, which this class handles itself in
            // refreshChat to reconnect the socket, and then reloads the notices.
            EventBus.getDefault().post(RefreshChat())
            loadData()
        }
        viewModel.uiState.observe(this, ChangeObserver(this, 9))
        viewModel.versionInfo.observe(this, UiChangeObserver(this, 8))
        viewModel.banners.observe(this){
            // A null banner list is treated as empty, so only a pending notice can still show.
            handleBannerList(it.orEmpty())
        }
        viewModel.aiBanners.observe(this) { ResultObserver(this, 9).onChanged(it.orEmpty()) }
    }

    override fun initData() {
        // Startup clears the stored isUpdating flag and empties the app's external cache
        // directory.
        SPUtils.getInstance().put("isUpdating", false)
        FileUtils.deleteAllInDir(externalCacheDir)
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true

        // When this activity is not the root of its task and was started by the launcher's main
        // intent, it finishes, leaving the existing task in front.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action
                ) {
                    finish()
                }
            }
        }

        // The EventBus subscription is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // The adapter must exist before bottomTabs delivers a value, because that observer and the
        // event handlers use this lateinit field.
        adapter = MainTabAdapter()

        with(mBinding) {
            recyclerView.adapter = adapter
        }

        versionDialog = VersionDialog(this)
        //预加载页面数
        mBinding.viewPager.offscreenPageLimit = 5
        //关掉左右滑动
        mBinding.viewPager.isUserInputEnabled = false

        viewModel.userChat()

        // Loading is switched on before the bottom tabs are requested.
        viewModel.showLoading(true)
        viewModel.getBottomBtn()

        viewModel.getBannerAI()

        // The floating ball is added to the manager's container once here; onStart attaches it to
        // this screen and onStop detaches it.
        enFloatingView = EnFloatingView(this, com.welnero.lib_common.R.layout.en_floating_view)
        FloatingViewManager.getInstance().apply {
            //设置默认的悬浮球
            floatingView = enFloatingView
            //设置EnFloatingView的LayoutParams,也就是它的位置大小
            floatingView!!.layoutParams = createLayoutParams()
            //添加EnFloatingView
            container?.addView(floatingView)
            add()
        }


    }

    fun loadData() {
        viewModel.getNotice()
    }

    override fun onStart() {
        super.onStart()
        FloatingViewManager.getInstance().attach(this)
    }

    @Subscribe
    fun refreshChat(@NonNull data: RefreshChat) {
        // The socket is initialised and connected only when its URL is non-empty, but this screen
        // is set as its listener in every case, so the messages reach onResponse.
        runDelayed {
            val websocket = WebSocketClient.getInstance(GlobalState.SOCKET_URL)
            if (!TextUtils.isEmpty(websocket.url)) {
                //初始化
                websocket.init()
                //连接
                websocket.connect(ConnectStatus.Connecting)
            }
            WebSocketClient.getInstance(GlobalState.SOCKET_URL).listener = this@MainActivity

        }

    }

    @Subscribe
    fun showRedPoint(@NonNull data: RedPointEvent) {
        // The first tab whose path is /mine gets the red-point flag, and only that row is redrawn;
        // without such a tab the event is ignored.
        adapter.data.indices
            .firstOrNull { adapter.data[it].expand == "/mine" }?.let {
                (adapter.getItem(it) as MainTabEntity).showRed = data.show
                adapter.notifyItemChanged(it)
            }
    }

    @Subscribe
    fun toStream(@NonNull data: StreamEvent) {
        adapter.data.indices
            .firstOrNull { adapter.data[it].expand == "/streaming" }?.let {
                adapter.selectTab(it)
                // The page index counts only the earlier tabs that have a screen: with tabs /home,
                // /foo and /streaming, the tab index is 2 but the page is 1.
                mBinding.viewPager.setCurrentItem(adapter.data.take(it).count { tab -> tabFragment(tab as MainTabEntity) != null }, false)
            }
    }

    @Subscribe
    fun version(event: VersionEvent) {
        Alert(this)
        // Setting versionInfo hands the URL to the UiChangeObserver registered in initListeners.
        viewModel.versionInfo.value = event.url
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent?) {
        // A null event yields a null code, which matches neither branch.
        when (event?.code) {
            // 10021 navigates to the splash screen and then finishes all activities. Any other
            // code is ignored.
            10021 -> {
                navigateTo(
                    "/main/SplashActivity"
                )
                ActivityUtils.finishAllActivities()
            }
            // 10003 is posted by checkLogin when a screen needs a login the user lacks.
            10003 -> startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The live socket is cancelled before the client disconnects, and only then does this
        // screen leave EventBus.
        WebSocketClient.getInstance(GlobalState.SOCKET_URL).webSocket?.cancel()
        WebSocketClient.getInstance(GlobalState.SOCKET_URL).disconnect()
        EventBus.getDefault().unregister(this)
    }

    override fun onResponse(t: WebSocketResponse) {
        // Responses with no data are dropped before the command type is checked, and command types
        // not listed below are ignored.
        if (t.data == null) return
        when (t.commandType) {
            "ROOM_CHAT" -> {
                runDelayed {
                    // Room chat is dropped when the user's expLevel is below the stored
                    // Groupchatlevel, with a missing user or setting counted as 0; level 3 against
                    // a threshold of 5 drops it.
                    if ((getUserInfo()?.expLevel ?: ZERO) <
                        SPUtils.getInstance().getInt("Groupchatlevel", ZERO)
                    )
                        return@runDelayed
                    val data = t.data
                    // Code 0 means a message: its payload is posted, and the red points are raised
                    // unless a room chat (chatType 2) is already on top; any other code shows the
                    // server's msg as a toast.
                    if (data?.code == ZERO) {
                        EventBus.getDefault().post(data.data)
                        (ActivityUtils.getTopActivity() as? ChatNewActivity)?.let {
                            if (it.chatType == 2)
                                return@runDelayed
                        }
                        setShowChatRedPoint(true)
                        EventBus.getDefault().post(RedPointTypeEvent(true, type = 2))
                        EventBus.getDefault().post(RedPointEvent(true))
                    } else
                        t.data?.msg?.let { msg -> showToast(msg) }
                }

            }

            "PRIVATE_CHAT" -> {
                // Private chat follows the same path as room chat, except that there is no level
                // check, chatType 1 suppresses the red points, and the stored chat red-point flag
                // is not set.
                runDelayed {
                    val data = t.data
                    if (data?.code == ZERO) {
                        EventBus.getDefault().post(data.data)
                        (ActivityUtils.getTopActivity() as? ChatNewActivity)?.let {
                            if (it.chatType == 1)
                                return@runDelayed
                        }
                        EventBus.getDefault().post(RedPointEvent(true))
                        EventBus.getDefault().post(RedPointTypeEvent(true, type = 1))

                    } else
                        t.data?.msg?.let { msg -> showToast(msg) }
                }
            }
            "DELETE_ROOM_MESSAGE" -> {
                // The IDs of the deleted messages are passed on as given, possibly null.
                EventBus.getDefault().post(DeleteMessageEvent(t.data?.messageIds))
            }

            "INVALID_TOKEN" -> {
                EventBus.getDefault().post(TokenInvalidEvent())
            }

        }

    }


    override fun onError(e: Throwable) {
        // The count goes 3→2→1→0 over the first three errors, each of which reconnects; the fourth
        // error reaches -1 and stops.
        retryCount--
        if (retryCount >= ZERO) {
            WebSocketClient.getInstance(GlobalState.SOCKET_URL).webSocket?.let {
                WebSocketClient.getInstance(GlobalState.SOCKET_URL)
                    .apply {
                        // The new socket reuses the old socket's request and has the client itself
                        // as its listener; it is only built when an old socket exists.
                        webSocket = client.newWebSocket(it.request(), this@apply)
                    }
            }

        }
    }

    override fun onOpen() {
    }

    override fun onClose() {
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The video player takes the back press first when it has something to close.
        if (Jzvd.backPress()) return
        val viewGroup = window.decorView as ViewGroup
        // The exit logic applies only when the decor view holds exactly one child; otherwise back
        // does nothing, since super is never called.
        if (viewGroup.childCount == 1) {
            val currentTime = System.currentTimeMillis()
            // Two presses within 2000 ms exit: a press at 10,000 shows the toast, and one at
            // 11,500 is only 1,500 later, so the screen finishes.
            if (currentTime - lastBackPressTime > 2000) {
                showToast("Press again to exit the program")
                lastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
        }
    }


    @Subscribe
    fun onCompressAndUpdate(@NonNull data: CompressAndUpdateDynamicEvent) {
        showToast("uploading")
        EventBus.getDefault().post(CompressStatusEvent(status = 1))
        // The service is started only when no upload event is stored yet; either way, this event
        // becomes the stored one.
        CompressAndUpdateService.appContext = this
        if (CompressAndUpdateService.dynamicEvent == null) {
            val intent = Intent(
                CompressAndUpdateService.appContext,
                CompressAndUpdateService::class.java
            )
            CompressAndUpdateService.appContext?.startService(intent)
        }
        CompressAndUpdateService.dynamicEvent = data


        data.video?.let { videoPath ->
            val mFile: File

            // An empty video path or a missing file throws a RuntimeException out of the event
            // handler.
            if (TextUtils.isEmpty(videoPath)) {
                throw RuntimeException("path must be not null !")
            } else {
                mFile = File(videoPath)
                if (!mFile.exists()) {
                    throw RuntimeException("path file   not exists !")
                }
            }
            val media = MediaMetadataRetriever()
            // The frame at time 0 is saved as the cover, and the retriever is released even when
            // reading or saving fails.
            val coverPath = try {
                media.setDataSource(mFile.absolutePath)
                BitmapStore.saveBitmap(
                    "jojo_video_cover",
                    media.getFrameAtTime(0L),
                    CompressAndUpdateService.appContext!!
                )
            } finally {
                media.release()
            }
            EventBus.getDefault()
                .post(CompressStatusEvent(1, coverPath))
            CompressAndUpdateService.dynamicEvent?.let {
                it.video = videoPath
            }
            EventBus.getDefault().post(CompressStatusEvent(status = 2))
            val upCoverFile = File(coverPath)
            // The cover file is uploaded in this screen's lifecycle scope, so it is cancelled if
            // the screen is destroyed.
            lifecycleScope.launch { CompressAndUpdateService.doUploadPicFile(upCoverFile, CoverUploadCallback()) }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key always goes to onBackPressed and is reported as handled.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else super.onKeyDown(keyCode, event)
    }

    companion object {
        const val ZERO = 0

        /**
         * Shows the notices and banners of the list on the given screen, as its banners observer
         * does.
         */
        @JvmStatic
        @JvmName("handleBannerListOf")
        fun handleBannerList(activity: MainActivity, items: List<BannerBean>) =
            with(activity) { handleBannerList(items) }
    }

    override fun onStop() {
        super.onStop()
        FloatingViewManager.getInstance().detach(this)
    }

    private class MainDismissListener(
        val items: List<BannerBean>,
        val activity: MainActivity
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            // Dismissing the notice starts the banner sequence at index 0; an empty banner list
            // shows nothing.
            if (items.size > ZERO) {
                activity.bannerIndex = ZERO
                activity.showBanner(items)
            }
        }
    }

    fun showBanner(items: List<BannerBean>) {
        // One dialog per banner; dismissing it shows the next one.
        val bannerDialog = BannerDialog(this)
        bannerDialog.setOnDismissListener(MainSequenceDismissListener(this, items))
        bannerDialog.show()
        // The image is taken from items[bannerIndex], so bannerIndex must be a valid index into
        // items when this is called.
        bannerDialog.imageView?.loadImage(items[bannerIndex].bannerImageUrl)
        bannerDialog.imageView?.setSingleClickListener(BannerClickHandler(this, items, bannerDialog))
    }

    /**
     * The page a bottom tab opens, by the tab's path; null for a path with no screen.
     */
    private fun tabFragment(tab: MainTabEntity): Fragment? = when (tab.expand) {
        "/mine" -> V2MineFragment()
        "/streaming" -> StreamAndPaFragment().apply { arguments = bundleOf("firstId" to tab.categoryId) }
        "/home" -> MainHomeFragment()
        "/video" -> VideoListFragment()
        "/active" -> ActiveFragment()
        "/square" -> VideoCarefullySelectedFragment()
        "/ai" -> AiFragment()
        "/navigation" -> NavigationFragment()
        else -> null
    }
}
