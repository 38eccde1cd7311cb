/*
 * Loads the main screen's startup data: each public method launches a coroutine that calls a
 * repository and publishes the result into one of the LiveData fields for the UI to observe.
 * Several methods also persist values into SPUtils or GlobalState for other screens to read. Line
 * selection saves the fetched CDN list and picks one line at random, while checkLine can instead
 * rank lines by measured latency using the shared currentLineIndex cursor. getVersion is a
 * blocking HTTP call, so getNotice and getVideoPreviewTime start it on a plain Thread after their
 * own work.
 */
package sellazo.fa88976u3n.aggg

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.HttpUtil
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.LineResponse
import com.welnero.lib_common.entity.MainTabEntity
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.VersionEntity
import com.welnero.lib_common.entity.VersionResponse
import com.welnero.lib_common.parseJson
import com.welnero.lib_common.getToken
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_common.repository.videoRepository
import com.welnero.lib_common.runDelayed
import com.welnero.lib_resource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalState
import kotlinx.coroutines.withContext
import java.net.InetAddress
import java.net.URI
import java.net.UnknownHostException
import java.util.Random

class MainViewModel : BaseViewModel() {
    /**
     * Cursor into the list given to checkLine; it advances once per probed line and must be 0 when
     * a new scan starts. getLine resets it to 0 after fetching a new list.
     */
    private var currentLineIndex = 0

    //首页
    val mediaLabels = MutableLiveData<List<MediaLabelResponse>>()
    var userInfo = MutableLiveData<IUserInfo?>()
    /**
     * Written both by getBannerSplash and by the second request in getNotice, so whichever
     * finishes last decides the value.
     */
    val banners = MutableLiveData<List<BannerBean>?>()
    val bottomBanners = MutableLiveData<List<BannerBean>?>()
    val announcements = MutableLiveData<List<BannerBean>?>()
    var versionInfo = MutableLiveData<VersionResponse?>()
    /**
     * Set to true only after getLine has saved a line URL and name in SPUtils.
     */
    val lineReady = MutableLiveData<Boolean>()
    /**
     * Set to true when loginToMain finishes, whether it took the token path or the login path.
     */
    val loginFinished = MutableLiveData<Boolean>()
    val aiBanners = MutableLiveData<List<BannerBean>?>()
    val bottomTabs = MutableLiveData<List<MainTabEntity>?>()

    // 获取最新版本
    fun getVersion() {
        // Blocking request with a timeout of 10 * 1000 = 10000 passed to HttpUtil; the callers in
        // this class start it on a new Thread rather than running it inside launch.
        val s = HttpUtil.get(
            GlobalState.SERVER + "domain/app.version",
            10 * 1000
        )
        // An empty or null body skips parsing. If parseJson returns null for a non-empty body, the
        // !! assertion throws.
        if (!TextUtils.isEmpty(s)) {
            val data = parseJson(s, VersionEntity::class.java)!!
            // Only code 0 publishes data; any other code leaves versionInfo unchanged.
            if (data.code == 0) {
                // LiveData.value may only be set on the main thread, and this code runs on a
                // background Thread, so the assignment is handed to runDelayed.
                runDelayed {
                    versionInfo.value = data.data
                }
            }
        }
    }

    /**
     * Probes the lines one at a time starting at currentLineIndex and recurses until the index
     * reaches lines.size. It then passes the line with the smallest nonzero time to denied, or
     * calls error if no line was measured. Example: final times of 0, 120 and 45 are filtered to
     * 120 and 45, sorted to 45 and 120, and the line with 45 is chosen.
     */
    private suspend fun checkLine(
        lines: List<LineResponse>,
        denied: (line: LineResponse) -> Unit,
        error: () -> Unit
    ) {
        // An empty list calls error at once and leaves currentLineIndex untouched.
        if (lines.isEmpty()) {
            error()
            return
        }
        // The DNS lookup, the reachability probe and the latency measurement all block, so they
        // run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                val host = URI(lines[currentLineIndex].cdnLine).host
                val byName = InetAddress.getByName(host)
                // Waits up to 1000 ms for the host before latency is measured on its resolved
                // address.
                byName.isReachable(1000)
                val hostAddress = byName.hostAddress
                lines[currentLineIndex].time = hostAddress.measureLatency()
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }
            // The pre-increment means the comparison uses the next index, so this branch is
            // reached just after the last line has been probed.
            if (++currentLineIndex == lines.size) {
                // A time of 0 counts as unmeasured and is left out of the ranking.
                val measureLatencies = lines.filter { it.time != 0L }
                if (measureLatencies.isNotEmpty()) {
                    // LineTimeComparator sorts ascending by time, so index 0 holds the fastest
                    // line.
                    val findLine = measureLatencies.sortedWith(LineTimeComparator())[0]
                    denied(findLine)
                } else {
                    error()
                }
            } else {
                // Each recursive call nests inside the current withContext block, so the stack
                // depth grows with the number of lines.
                checkLine(
                    lines,
                    denied,
                    error,
                )
            }
        }
    }

    fun getBannerAI() {
        launch {
            val banners = videoRepository.getBanner("home_suspend_ad")
            aiBanners.value = banners
        }
    }

    fun getBannerBottom() {
        launch {
            val banners = videoRepository.getBanner("video_bottom")
            bottomBanners.value = banners
        }
    }

    fun getBannerSplash(position: String) {
        launch {
            val banners = videoRepository.getBanner(position)
            this@MainViewModel.banners.value = banners
        }
    }

    fun getBottomBtn() {
        launch {
            val bottomBtns = commentRepository.getBottomBtn().toMutableList()
            // A fixed Me tab with route /mine and its selected and unselected icons is appended
            // after the server tabs, so it always comes last in bottomTabs.
            bottomBtns.add(
                MainTabEntity(
                    "", "", 1, 0, "", "", "Me", "", "", "", "", 1, "", "", 1, "", "", "", "/mine", 1,
                    R.drawable.ic_mine_sel,
                    R.drawable.ic_mine_normal
                )
            )
            bottomTabs.value = bottomBtns
            showLoading(false)
        }
    }

    fun getLine() {
        launch {
            // The full list is serialized to JSON under lineData before a line is picked, so the
            // saved list holds every line, not just the chosen one.
            val cdnLineList = commentRepository.getCdnLine()
            currentLineIndex = 0
            val listJson = GsonUtils.toJson(cdnLineList)
            SPUtils.getInstance().put("lineData", listJson)
            // nextInt(size) picks from 0 to size - 1, for example 0, 1 or 2 for three lines. A
            // size of 0 makes nextInt throw, and by then lineData has already been saved.
            val index = Random().nextInt(cdnLineList.size)
            if (index < cdnLineList.size) {
                // currentUrl and currentLineName are taken from the same index, so the stored name
                // matches the stored URL.
                SPUtils.getInstance().put("currentUrl", cdnLineList[index].cdnLine)
                SPUtils.getInstance().put("currentLineName", cdnLineList[index].cdnName)
                runDelayed {
                    lineReady.value = true
                }
            }
        }
    }

    fun getNotice() {
        launch {
            // Announcements are published first; the prompt banners and the version check start
            // only after this request returns.
            val bannerList = videoRepository.getBanner("announcement")

            announcements.value = bannerList

            launch {
                // 公告页
                val list = videoRepository.getBanner("index_page_promt")
                banners.value = list
                // getVersion blocks on HTTP, so it runs on its own thread instead of inside the
                // coroutine.
                Thread {
                    getVersion()
                }.start()

            }
        }
    }


    fun getVideoPreviewTime() {
        launch {
            // Each requested key that comes back is copied below; absent keys leave previously
            // stored values as they were.
            val datasDictionary = videoRepository.getDatasDictionary(
                arrayListOf(
                    "videolookd",
                    "aivideo_download_price",
                    "ai_size",
                    "lotteryswitch",
                    "Groupchatlevel",
                    "videolook",
                    "inADNubS",
                    "inADNub",
                    "coinvideofree",
                    "Publishlevel",
                    "Commentlevel",
                    "shortVideoLength",
                    "AdSwitchTime",
                    "website",
                    "telegram",
                    "email",
                    "shareaddress",
                    "gift_vip",
                    "stream_url",
                    "stream_id",
                )
            )
            // Numeric settings go through toInt, so a non-numeric string throws
            // NumberFormatException and skips every assignment after it.
            datasDictionary["videolookd"]?.let {
                SPUtils.getInstance().put("videolookd", it.toInt())
            }
            datasDictionary["aivideo_download_price"]?.let {
                SPUtils.getInstance().put("aivideo_download_price", it.toInt())
            }
            datasDictionary["ai_size"]?.let {
                SPUtils.getInstance().put("ai_size", it.toInt())
            }
            datasDictionary["lotteryswitch"]?.let {
                SPUtils.getInstance().put("lotteryswitch", it.toInt())
            }
            datasDictionary["Groupchatlevel"]?.let {
                SPUtils.getInstance().put("Groupchatlevel", it.toInt())
            }
            datasDictionary["videolook"]?.let {
                SPUtils.getInstance().put("videolook", it.toInt())
            }
            datasDictionary["inADNubS"]?.let {
                SPUtils.getInstance().put("inADNubS", it.toInt())
            }
            datasDictionary["inADNub"]?.let {
                SPUtils.getInstance().put("inADNub", it.toInt())
            }
            datasDictionary["coinvideofree"]?.let {
                SPUtils.getInstance().put("coinvideofree", it.toInt())
            }
            datasDictionary["Publishlevel"]?.let {
                SPUtils.getInstance().put("Publishlevel", it.toInt())
            }
            datasDictionary["Commentlevel"]?.let {
                SPUtils.getInstance().put("Commentlevel", it.toInt())
            }
            datasDictionary["shortVideoLength"]?.let {
                SPUtils.getInstance().put("shortVideoLength", it.toInt())
            }
            // The value is multiplied by 1000 before it is stored; for example, 5 becomes 5000.
            datasDictionary["AdSwitchTime"]?.let {
                //开屏广告切换间隔
                GlobalState.LOOP_TIME = it.toLong() * 1000
            }
            // Stored as a Long, unlike the Int settings above.
            datasDictionary["BankMinirecharge"]?.let {
                SPUtils.getInstance().put("BankMinirecharge", it.toLong())
            }
            datasDictionary["gift_vip"]?.let {
                SPUtils.getInstance().put("gift_vip", it)
            }

            // These link values are written to GlobalState fields rather than to SPUtils like the
            // settings above.
            datasDictionary["shareaddress"]?.let {
                GlobalState.inviteBaseUrl = it
            }
            datasDictionary["digitalyuan"]?.let {
                GlobalState.digitalYuanUrl = it
            }
            datasDictionary["website"]?.let {
                GlobalState.officialWebsite = it
            }
            datasDictionary["telegram"]?.let {
                GlobalState.officialContact = it
            }
            datasDictionary["email"]?.let {
                GlobalState.officialEmail = it
            }
            datasDictionary["stream_url"]?.let {
                SPUtils.getInstance().put("stream_url", it)
            }
            datasDictionary["stream_id"]?.let {
                SPUtils.getInstance().put("stream_id", it)
            }
            Thread {
                getVersion()
            }.start()
        }
    }

    fun login(channel: String, isChannel: Boolean) {
        launch {
            val iUserInfo = mineRepository.loginV2(channel, isChannel)
            // Whatever loginV2 returns is published to userInfo through runDelayed.
            runDelayed {
                userInfo.value = iUserInfo
            }
        }
    }

    fun loginToMain(channel: String) {
        launch {
            // With a non-empty token, only getMyUserInfo is requested; otherwise loginV2 is called
            // with the channel.
            if (!TextUtils.isEmpty(getToken())) {
                val userInfoData = mineRepository.getMyUserInfo()
            } else {
                val login = mineRepository.loginV2(channel)
            }
            loginFinished.value = true
            showLoading(false)
        }
    }

    fun specialArea(id: String) {
        launch {
            // The result replaces mediaLabels, and the loading indicator is cleared once it
            // arrives.
            val mediaListAllByParentId = mineRepository.mediaListAllByParentId(2, id)
            mediaLabels.value = mediaListAllByParentId
            showLoading(false)
        }
    }

    fun userChat() {
        launch {
            val userChat = commentRepository.userChat()
        }
    }
}
