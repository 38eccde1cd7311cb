/*
 * Hosts a web page in AgentWeb and lets that page call back into the app. initView loads the url
 * extra, sets the title and registers an AndroidInterface under the JavaScript name android,
 * through which the page can close the screen, view one image or pick a photo. A pick returns
 * through onActivityResult with request code 1001, where the image is compressed and handed to
 * WebViewModel.doUploadFile, whose LiveData the observers set up in initListeners watch. The
 * pause, resume and destroy overrides keep the WebView's timers and teardown in step with the
 * activity lifecycle.
 */
package com.welnero.module_shortvideo.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.annotation.Keep

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.setRoomMode
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.databinding.ActivityWebBinding
import com.welnero.module_shortvideo.detail.DetailObserver
import com.just.agentweb.AgentWeb
import com.just.agentweb.JsInterfaceHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

import image.compressImages

import java.io.File

class WebActivity : BaseActivity<WebViewModel, ActivityWebBinding>() {
    override fun getLayoutResId2(): Int {
        return R.layout.activity_web
    }

    lateinit var agentWeb: AgentWeb
    lateinit var androidInterface: AndroidInterface

    override fun initView() {
        val url = intent.getStringExtra("url")
        // Any url containing the substring room switches room mode off; a null url skips this
        // because null == true is false.
        if (url?.contains("room") == true) {
            setRoomMode(false)
        }
        val title = intent.getStringExtra("title")
        // The extra defaults to true, so callers that omit isHideTitle get the toolbar line
        // hidden.
        if (intent.getBooleanExtra("isHideTitle", true)) {
            mBinding.toolbar.line.visibility = View.GONE
        }
        mBinding.toolbar.tvTitle.text = title
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(mBinding.webContainer, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
        // Applied after go(url) has been called; turns off file access and file-URL cross access,
        // and keeps network images loading.
        mWebViewSetting(agentWeb.agentWebSettings.webSettings)
        val jsInterfaceHolder: JsInterfaceHolder = agentWeb.jsInterfaceHolder
        androidInterface = AndroidInterface(agentWeb, this)
        jsInterfaceHolder.addJavaObject("android",androidInterface)

    }

    private fun mWebViewSetting(webSettings: WebSettings) {
        webSettings.setAllowFileAccess(false)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.blockNetworkImage = false
    }

    override fun initData() {
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, MultiObserver(this, 13))
        viewModel.errorState.observe(this, DetailObserver(this, 10))
        viewModel.uploadResult.observe(this, LiveDataDispatcher(this, 14))
    }

    @Keep
    class AndroidInterface(
        val agentWeb: AgentWeb,
        val context: Activity
    ) {
        /**
         * Id last passed by the page to openAlbum; the no-argument form sets it to empty.
         */
        var id: String = ""

        @JavascriptInterface
        fun closeActivity() {
            context.finish()
        }

        @JavascriptInterface
        fun openAlbum() {
            openAlbum("")
        }

        @JavascriptInterface
        fun openAlbum(id: String) {
            this.id = id
            // The picker starts only after both permissions are granted; a denial does nothing,
            // and the pick comes back to the activity's onActivityResult under request code 1001.
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                deniedCallback = {},
                grantedCallback = {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    context.startActivityForResult(intent, 1001)
                }
            )
        }

        @JavascriptInterface
        fun openPic(s: String) {
            if (TextUtils.isEmpty(s)) {
                return
            }
            s.let {
                XPopup.Builder(context)
                    .isDestroyOnDismiss(false)
                    .asImageViewer(
                        null,
                        0,
                        arrayListOf<Any>(s),
                        false,
                        true,
                        -1,
                        -1,
                        -1,
                        true,
                        Color.rgb(32, 36, 46),
                        { popupView, position -> },
                        SmartGlideImageLoader(),
                        null
                    )
                    .isShowSaveButton(false)
                    .show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code openAlbum uses, so only its picker results are handled here.
        if (requestCode == 1001) {
            val fileData = data?.clipData
            if (fileData != null) {
                for (index: Int in 0 until fileData.itemCount) {
                    fileData.getItemAt(index).uri
                }
            } else if (data != null) {
                // A single pick is passed on as its URI string; compressImages calls back with
                // result paths, only the first is uploaded, and an empty list uploads nothing.
                data.data?.toString()?.let { path ->
                    compressImages(this, arrayListOf(path)) {
                        if (it.size > 0) {
                            val file = File(it[0])
                            viewModel.doUploadFile(file)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Timers are resumed first because pauseTimers in onPause acts on every WebView in the
        // process, not only this one.
        val webView: WebView? = agentWeb.webCreator.webView
        webView?.resumeTimers()
        if (webView != null) {
            // Teardown runs only on the main thread: the page is blanked and stopped, pending
            // handler work is dropped and the view is detached from its parent before destroy, so
            // the destroyed WebView is no longer in the hierarchy.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.loadUrl("about:blank")
                webView.stopLoading()
                webView.handler?.removeCallbacksAndMessages(null)
                webView.removeAllViews()
                (webView.parent as ViewGroup?)?.removeView(webView)
                webView.webChromeClient = null
                webView.webViewClient = null
                webView.tag = null
                webView.clearHistory()
                webView.destroy()
            }
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // AgentWeb gets the key first; the default handling runs only when it reports the key was
        // not consumed.
        return (agentWeb?.handleKeyEvent(keyCode, event) ?: false) || super.onKeyDown(
            keyCode, event
        )
    }

    override fun onPause() {
        val webView = agentWeb.webCreator.webView
        // Pauses this page and the process-wide JavaScript timers while the activity is in the
        // background; onResume undoes both.
        webView?.onPause()
        webView?.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        val webView = agentWeb.webCreator.webView
        webView?.onResume()
        webView?.resumeTimers()
        super.onResume()
    }

    companion object {
        const val DEFAULT_TYPE = 0
        /** The name the shared observers read for [DEFAULT_TYPE]. */
        const val DEFAULT_VALUE = DEFAULT_TYPE
    }
}
