/*
 * Shows the launch screen: it resolves a channel code and asks the view model for a line, banners,
 * preview time and login. It then shows a rotating splash ad with a countdown before moving on.
 * The lineReady and banners observers take the ad from a JSON list cached in SPUtils and advance a
 * stored index. The handler ticks once per second and finally clicks Skip, which goes straight to
 * the main route when a token exists or logs in first. EventBus events feed version info and line
 * refreshes back into the same observers, from registration in initData until onDestroy.
 */
package sellazo.fa88976u3n.aggg

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import sellazo.fa88976u3n.aggg.databinding.ActivitySplashBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.GsonUtils2
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.CdnLineDialog
import com.welnero.lib_common.dialog.SeekVerifyDialog
import com.welnero.lib_common.dialog.VersionDialog
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.RefreshBaseUrl
import com.welnero.lib_common.entity.VersionEvent
import com.welnero.lib_common.getToken
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.setSingleClickListener
import com.google.gson.Gson
import app.ai.module_ai.ChangeObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<MainViewModel, ActivitySplashBinding>(),
    SeekVerifyDialog.OnSuccessListener {
    lateinit var cdnLineDialog: CdnLineDialog
    lateinit var versionDialog: VersionDialog
    private var channelFromManifest = false
    @JvmField var splashBanner: BannerBean? = null
    @JvmField var bannerList = arrayListOf<BannerBean>()

    /**
     * Seconds left on the skip label, lowered by one on each tick of message 1; starting at 3, the
     * ticks show "2 s" and "1 s", and the third tick reaches 0 and takes the else branch.
     */
    @JvmField var countdown = 0
    /**
     * Runs on the main looper so it can write to the binding; only message 1 posts the next tick,
     * and any other message just resets the label to Skip without clicking.
     */
    @JvmField val countdownHandler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (1 == msg.what && --countdown > 0) {
                mBinding.skipText.text = "$countdown s"
                sendEmptyMessageDelayed(1, 1000)
            } else {
                removeMessages(1)
                mBinding.skipText.text = "Skip"
                // The ad has had its time: go on as Skip does, unless the update dialog waits for
                // the user (its cancel goes on instead).
                if (1 == msg.what && !versionDialog.isShowing) mBinding.skipText.performClick()
            }
        }
    }

    companion object {
        /**
         * No pending splash action.
         */
        const val FLAG_NONE = 0

        /**
         * Once the splash data has loaded, continues to the main screen as the login observer does.
         */
        @JvmStatic
        fun onSplashDataLoaded(activity: SplashActivity, loaded: Boolean) =
            SplashVersionObserver(activity, 1).onChanged(loaded)
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_splash
    }

    /**
     * Dropping pending ticks keeps the handler from touching the binding or clicking Skip after
     * the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        countdownHandler.removeMessages(1)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Reset so the lineReady observer acts only after the new getLine result sets it true
        // again; refreshBaseUrl reruns this whole method.
        viewModel.lineReady.value = false
        viewModel.getLine()
        viewModel.getBannerBottom()
        viewModel.getVideoPreviewTime()
        // channelCode is evaluated before channelFromManifest is read, so the flag already
        // reflects this call's manifest lookup.
        viewModel.login(channelCode ?: "", channelFromManifest)
    }

    /**
     * Resolved afresh on each read. The APP_CHANNEL manifest meta-data wins and sets
     * channelFromManifest; otherwise the code saved in SPUtils is used, else the clipboard text.
     * Clipboard text such as "A1B2C3" is taken, but text of 13 or more characters falls back to
     * the manifest value.
     */
    private val channelCode: String?
        get() {
            var code: String? = ""
            try {
                val packageManager = packageManager
                val applicationInfo =
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                val metaData: Bundle = applicationInfo.metaData
                code = metaData.getString("APP_CHANNEL")
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            if (TextUtils.isEmpty(code)) {
                var savedCode = SPUtils.getInstance().getString("channelCode", "")
                if (TextUtils.isEmpty(savedCode)) {
                    savedCode = ClipboardUtils.getText().toString()
                    // 剪贴板内容为空或过长时不作为渠道码
                    if (TextUtils.isEmpty(savedCode) || savedCode.length >= 13) {
                        return code
                    }
                }
                code = savedCode
            } else {
                channelFromManifest = true
            }
            return code
        }

    /**
     * Saves the current channel code and copies it to the clipboard, so a later launch without
     * manifest meta-data can find it. It then publishes the event's url to versionInfo, whose
     * observer in initListeners acts on it: null logs in without the manifest flag, anything else
     * goes to SplashVersionObserver.
     */
    @Subscribe
    fun version(data: VersionEvent) {
        if (channelCode != null) {
            SPUtils.getInstance().put("channelCode", channelCode)
            ClipboardUtils.copyText(channelCode)
        }
        viewModel.versionInfo.value=data.url
    }

    @Subscribe
    fun refreshBaseUrl(data: RefreshBaseUrl) {
        if (!cdnLineDialog.isShowing) cdnLineDialog.show()
        initView()
    }

    /**
     * Creates both lateinit dialogs, which must exist before the countdown handler or the
     * observers read them, and shows the line dialog until a line or banner result dismisses it.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        versionDialog = VersionDialog(this)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.skipText)
        cdnLineDialog = CdnLineDialog(this)
        if (!cdnLineDialog.isShowing) {
            cdnLineDialog.show()
        }
        mBinding.skipText.text = "$countdown s"
        mBinding.versionText.text = "version:" + AppUtils.getAppVersionName(AppUtils.getAppPackageName())
    }

    override fun initListeners() {
        viewModel.versionInfo.observe(this) { response ->
            if (!isFinishing) {
                if (response == null) {
                    viewModel.login(channelCode ?: "", false)
                } else {
                    SplashVersionObserver(this, 0).onChanged(response)
                }
            }
        }
        viewModel.bottomBanners.observe(this, MultiObserver.videoListObserver)
        // With cached ads, the entry at the stored index is shown and the index advanced. A list
        // of 3 shows entries 0, 1 and 2 on successive launches; after entry 2 the cache is
        // cleared, so the next launch requests loading_page banners again.
        viewModel.lineReady.observe(this) {
            if (it) {
                val data = SPUtils.getInstance().getString("splash_ad_data", "")
                if (TextUtils.isEmpty(data)) {
                    viewModel.getBannerSplash("loading_page")
                } else {
                    val index = SPUtils.getInstance().getInt("splash_index", 0)
                    val list = GsonUtils2.parseList(data, BannerBean::class.java)
                    bannerList.addAll(list)
                    mBinding.adImage.loadImage(list[index].bannerImageUrl)
                    splashBanner = list[index]
                    if (index < list.size - 1) {
                        SPUtils.getInstance().put("splash_index", index + 1)
                    } else {
                        SPUtils.getInstance().put("splash_index", 0)
                        SPUtils.getInstance().put("splash_ad_data", "")
                    }
                    countdownHandler.removeMessages(1)
                    countdownHandler.sendEmptyMessageDelayed(1, 1000)
                    mBinding.skipText.visibility = View.VISIBLE
                    mBinding.adImage.visibility = View.VISIBLE
                }
                cdnLineDialog.dismiss()
            }
        }
        viewModel.uiState.observe(this) {
            if (it.success) finish()
        }
        mBinding.adImage.setSingleClickListener { splashBanner?.let { openBanner(it) } }
        viewModel.errorState.observe(this) {
            mBinding.skipText.isClickable = true
        }
        viewModel.errorState.observe(this, ChangeObserver(this, 10))
        viewModel.loginFinished.observe(this) {
            setLoading(false)
        }
        viewModel.loginFinished.observe(this, SplashVersionObserver(this, 1))
        viewModel.userInfo.observe(this) { }
        // A fresh non-empty list replaces the cache with index 0, is read back from SPUtils and
        // shows its first entry. With one entry the cache is cleared at once; otherwise index 1 is
        // stored for the next launch. The line dialog is dismissed even when the list is empty.
        viewModel.banners.observe(this) { list ->
            if (list != null && list.isNotEmpty()) {
                bannerList.clear()
                var data = Gson().toJson(list)
                SPUtils.getInstance().put("splash_ad_data", data)
                SPUtils.getInstance().put("splash_index", 0)
                data = SPUtils.getInstance().getString("splash_ad_data", "")
                val index = SPUtils.getInstance().getInt("splash_index", 0)
                bannerList = GsonUtils2.parseList(data, BannerBean::class.java)
                mBinding.adImage.loadImage(bannerList[index].bannerImageUrl)
                splashBanner = bannerList[index]
                if (index < bannerList.size - 1) {
                    SPUtils.getInstance().put("splash_index", index + 1)
                } else {
                    SPUtils.getInstance().put("splash_ad_data", "")
                    SPUtils.getInstance().put("splash_index", 0)
                }
                countdownHandler.removeMessages(1)
                countdownHandler.sendEmptyMessageDelayed(1, 1000)
                mBinding.skipText.visibility = View.VISIBLE
                mBinding.adImage.visibility = View.VISIBLE
            }
            cdnLineDialog.dismiss()
        }
       // With a token, Skip is disabled before navigating so it cannot fire again while the
       // activity finishes; without one, loading is shown and loginToMain gets the channel code,
       // or an empty string if none resolves.
       mBinding.skipText.setSingleClickListener {
           if (!TextUtils.isEmpty(getToken())) {
                // token已存在
               it.isClickable = false
                navigateTo("/main/MainActivity")
                finish()
           } else {
                val code = channelCode
                viewModel.showLoading(true)
                viewModel.loginToMain(code ?: "")
            }
        }
    }

    /**
     * Runs the login again with Skip locked and loading shown; the loginFinished observer clears
     * loading and any errorState unlocks Skip.
     */
    fun startLogin() {
        mBinding.skipText.isClickable = false
        setLoading(true)
        viewModel.login(channelCode ?: "", channelFromManifest)
    }
}
