/*
 * Supplies a base ViewModel that runs coroutine blocks in viewModelScope and routes their failures
 * into shared LiveData state. Callers use launch or launchOnUITryCatch, which wrap the private
 * tryCatch in launchOnUI. tryCatch sorts an APIException by its code: it either refreshes the
 * token and reruns the block once, posts a version event, or sets errorState. Any other exception
 * becomes a 500 APIException. A non-API failure also starts a fetch of a fresh base-URL list, at
 * most one at a time per model, and that fetch rebuilds the Retrofit services held in ApiHolder.
 */
package com.welnero.lib_common.base

import android.os.Looper
import android.util.Base64
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.launchOnIO
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.entity.RefreshBaseUrl
import com.welnero.lib_common.entity.VersionEvent
import com.welnero.lib_common.entity.VersionResponse
import com.welnero.lib_common.manager.NetManager
import com.welnero.lib_common.manager.launch as launchWithRetrofit
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_http.APIException
import com.welnero.lib_http.Test3
import api.ApiHolder
import api.CommentApi
import api.FileApi
import api.SquareApi
import api.VideoApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.security.SecureRandom
import java.util.Collections
import java.util.Random
import java.util.concurrent.TimeoutException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

open class BaseViewModel : ViewModel() {
    /**
     * Set while a base-URL fetch is in flight, so repeated failures in this model start only one
     * fetch; it is cleared inside runDelayed once the fetch ends.
     */
    private var baseUrlRefreshing = false
    val uiState = MutableLiveData<UiModel>()
    val errorState = MutableLiveData<APIException>() // 错误状态
    /**
     * Budget for base-URL refreshes. It is decremented before the check, so starting from 5 the
     * values 4, 3, 2, 1 and 0 pass and five refreshes run. Once it goes below zero,
     * baseUrlRefreshing stays true and no further refresh starts.
     */
    private var remainingRetries = 5

    /**
     * 更新页面状态：加载框、提示消息（msg/message）、错误消息、是否成功
     */
    fun errorState(
        loading: Boolean = false,
        msg: String? = "",
        message: String? = msg,
        errorMsg: String = "",
        isSuccess: Boolean = false,
        disMissLoad: Boolean = false,
        isShowDialog: Boolean = loading
    ) {
        // The dialog shows only when isShowDialog holds and disMissLoad does not. isShowDialog
        // defaults to loading, so errorState(loading = true, disMissLoad = true) yields loading =
        // false. A null message becomes an empty string.
        val uiModel = UiModel(
            loading = isShowDialog && !disMissLoad,
            showErrorView = false,
            errorMsg = errorMsg,
            showNoNetView = false,
            success = isSuccess,
            showMsg = message ?: "",
            showNoDataView = false,
        )
        // LiveData.setValue must run on the main thread, so callers on other threads go through
        // postValue, which delivers the value later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) uiState.value = uiModel else uiState.postValue(uiModel)
    }

    /** 显示/隐藏加载框 */
    fun showLoading(show: Boolean) = errorState(loading = show)

    /**
     * Passing handleCancellationExceptionManually = false makes an APIException rethrow out of the
     * coroutine instead of reaching catchBlock; finallyBlock runs in either case.
     */
    fun launchOnUITryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(APIException) -> Unit = {},
        finallyBlock: suspend CoroutineScope.() -> Unit = {},
        handleCancellationExceptionManually: Boolean = true
    ) {
        launchOnUI {
            tryCatch(this@BaseViewModel, tryBlock, catchBlock, finallyBlock, handleCancellationExceptionManually)
        }
    }

    /**
     * Runs tryBlock with empty catch and finally blocks; failures still update uiState and
     * errorState through tryCatch.
     */
    fun launch(
        tryBlock: suspend CoroutineScope.() -> Unit,
    ) {
        launchOnUI {
            tryCatch(this@BaseViewModel, tryBlock, { }, {}, true)
        }
    }

    /**
     * 在主线程中执行一个协程
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        // viewModelScope cancels the coroutine when the ViewModel is cleared and dispatches on the
        // main thread.
        viewModelScope.launch { block() }
    }

    /**
     * 捕捉范围内的异常
     * @param tryBlock suspend  CoroutineScope.() -> Unit
     * @param catchBlock  suspend CoroutineScope.(APIException) -> Unit
     */
    fun launchOnUITryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(APIException) -> Unit = {}
    ) {
        launchOnUI {
            tryCatch(this@BaseViewModel, tryBlock, catchBlock, {}, true)
        }
    }

    private companion object {
        /**
         * The order of the catch clauses matters. CancellationException is itself an Exception, so
         * it must be caught and rethrown before the generic branch, or cancellation would be
         * handled as a network failure. tokenRefreshed marks the rerun that follows a token
         * refresh.
         */
        private suspend fun tryCatch(
            model: BaseViewModel,
            tryBlock: suspend CoroutineScope.() -> Unit,
            catchBlock: suspend CoroutineScope.(APIException) -> Unit,
            finallyBlock: suspend CoroutineScope.() -> Unit,
            handleCancellationExceptionManually: Boolean = false,
            tokenRefreshed: Boolean = false
        ) {
            coroutineScope {
                try {
                    tryBlock()
                } catch (e: APIException) {
                    // Resets uiState to all-false flags, which hides any loading dialog before the
                    // error is handled.
                    updateUiState(model)
                    when (e.code) {
                        // Code 6 clears the stored token. The first time, it refreshes the token
                        // and reruns the whole block with tokenRefreshed = true, so a second code
                        // 6 stops here instead of looping.
                        6 -> {
                            SPUtils.getInstance().put("token", "")
                            // refresh the token, then run the same block again, once
                            if (!tokenRefreshed) launchWithRetrofit {
                                mineRepository.refreshToken("")
                                tryCatch(model, tryBlock, catchBlock, finallyBlock, handleCancellationExceptionManually, true)
                            }
                        }
                        404 -> {
                            try {
                                // For code 404 the message text is parsed as a VersionResponse
                                // JSON and broadcast; text that does not parse is only printed.
                                val versionResponse = GsonUtils.fromJson(e.msg, VersionResponse::class.java)
                                EventBus.getDefault().post(VersionEvent(versionResponse))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        else -> {
                            model.errorState.value = e
                        }
                    }
                    // Only this flag decides between calling catchBlock and rethrowing; the
                    // uiState and errorState updates above happen either way.
                    if (handleCancellationExceptionManually) {
                        catchBlock(e)
                    } else throw e
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    updateUiState(model)
                    // Any other failure is reported as code 500 with empty text, and catchBlock is
                    // called regardless of handleCancellationExceptionManually.
                    val exception = APIException(500, "")
                    model.errorState.value = exception
                    catchBlock(exception)
                    if (!model.baseUrlRefreshing) {
                        model.baseUrlRefreshing = true
                        model.remainingRetries--
                        if (model.remainingRetries >= 0) {
                            // fetch a fresh list of base urls and switch to a random one
                            launchOnIO {
                                // Filled on the IO coroutine and read later in runDelayed. It
                                // stays empty if the request or decoding fails, and then the base
                                // URL is left unchanged.
                                val baseUrlList: MutableList<String> = ArrayList()
                                try {
                                    val url = URL(GlobalState.SERVER + "domain/endpoints.config")
                                    val connection = url.openConnection() as HttpURLConnection
                                    try {
                                        val sc = SSLContext.getInstance("TLS")
                                        sc.init(null, null, SecureRandom())
                                        // Replaces the process-wide default socket factory for
                                        // HttpsURLConnection with a TLS context built from the
                                        // default key and trust managers.
                                        HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
                                        connection.useCaches = false
                                        connection.instanceFollowRedirects = true
                                        connection.connectTimeout = 5000
                                        connection.readTimeout = 5000
                                        connection.connect()
                                        val response = "${connection.responseCode.toString()} ${connection.responseMessage}"
                                        println(response)
                                        val code = connection.responseCode
                                        BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                                            var tempLine: String?
                                            while (reader.readLine().also { tempLine = it } != null) {
                                                // Each response line is Base64-decoded without line
                                                // wrapping and passed through Test3.next2. The
                                                // resulting text is split on newlines, and every
                                                // piece is appended to the list.
                                                val stringBuilder = Test3.next2(Base64.decode(tempLine, Base64.NO_WRAP))
                                                val split = String(stringBuilder).split("\n")
                                                Collections.addAll(baseUrlList, *split.toTypedArray())
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    } finally {
                                        connection.disconnect()
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                runDelayed {
                                    if (baseUrlList.isNotEmpty()) {
                                        // Picks a random entry: with three URLs, nextInt(3)
                                        // returns 0, 1 or 2.
                                        val selectedTrackerIndex = Random().nextInt(baseUrlList.size)
                                        GlobalState.baseUrl = baseUrlList[selectedTrackerIndex]
                                        // Each API interface gets a Retrofit instance built for
                                        // the new base URL, and RefreshBaseUrl then tells
                                        // subscribers the URL changed.
                                        ApiHolder.videoApi = NetManager.createRetrofit(GlobalState.baseUrl).create(VideoApi::class.java)
                                        ApiHolder.fileApi = NetManager.createRetrofit(GlobalState.baseUrl).create(FileApi::class.java)
                                        ApiHolder.squareApi = NetManager.createRetrofit(GlobalState.baseUrl).create(SquareApi::class.java)
                                        ApiHolder.commentApi = NetManager.createRetrofit(GlobalState.baseUrl).create(CommentApi::class.java)
                                        EventBus.getDefault().post(RefreshBaseUrl(GlobalState.baseUrl))
                                    }
                                    // Cleared whether or not a URL was found, so the next failure
                                    // may start another fetch while retries remain.
                                    model.baseUrlRefreshing = false
                                }
                            }
                        }
                    }

                    // Only a TimeoutException or SocketTimeoutException raises a toast; an
                    // UnknownHostException or any other error stays silent.
                    if (e !is UnknownHostException && (e is TimeoutException || e is SocketTimeoutException)) {
                        ToastUtils.showShort("network timeout")
                    }

                } finally {
                    // Runs after success and after both catch paths, including when an
                    // APIException is rethrown.
                    finallyBlock()
                }
            }
        }


        /**
         * 更新 UiState
         *
         * @param showLoading Boolean
         * @param errorMsg String
         * @param isEmpty Boolean
         */
        private fun updateUiState(
            model: BaseViewModel,
            showLoading: Boolean = false,
            showErrorView: Boolean = false,
            errorMsg: String = "",
            showNoNetView: Boolean = false,
            isSuccess: Boolean = false,
            showMsg: String = "",
            isEmpty: Boolean = false
        ) {
            // The other parameters default to false or empty, so a call with only model clears the
            // loading, error, no-net and no-data views.
            val uiModel =
                UiModel(
                    loading = showLoading,
                    showErrorView = showErrorView,
                    errorMsg = errorMsg,
                    showNoNetView = showNoNetView,
                    success = isSuccess,
                    showMsg = showMsg,
                    showNoDataView = isEmpty,
                )
            // Set directly rather than posted, so this relies on being called on the main thread.
            model.uiState.value = uiModel
        }
    }

    /**
     * UI状态
     */
    @Keep
    data class UiModel(
        val loading: Boolean,
        val showErrorView: Boolean,
        val errorMsg: String? = "",
        val showNoNetView: Boolean,
        val success: Boolean,
        val showMsg: String,
        val showNoDataView: Boolean,
    ) : BaseUIModel<Nothing>()
}
