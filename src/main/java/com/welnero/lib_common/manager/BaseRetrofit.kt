/*
 * Builds the app's shared OkHttp client and attaches a fixed chain of application interceptors:
 * common headers, cache control, token retry, progress and logging, run in the order they are
 * added. The token retry callback decides from the response body whether to retry. Before
 * retrying, it clears the stored token and calls loginV2 on the main scope, then rebuilds the
 * request with the current token. The companion holds a nullable Retrofit reference that other
 * code can share.
 */
package com.welnero.lib_common.manager

import android.util.Log
import app.progress.ProgressInterceptor
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.welnero.lib_common.PlatformTrustManager
import com.welnero.lib_common.parseJson
import com.welnero.lib_common.getToken
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_http.BaseResp
import com.welnero.lib_http.Level
import com.welnero.lib_http.LoggingInterceptor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Retrofit
import java.io.File
import java.net.Proxy
import java.security.SecureRandom
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

class BaseRetrofit {

    /**
     * Assigned afresh on every createOkHttpClient call, so each call replaces the previous
     * builder. Reading it before the first call throws UninitializedPropertyAccessException.
     */
    lateinit var builder : OkHttpClient.Builder

    /**
     * 初始化通信客户端OkHttpClient
     */
    fun createOkHttpClient(): OkHttpClient {
        builder = OkHttpClient.Builder()
        builder.run {
            proxy(Proxy.NO_PROXY)
            // Any exception thrown while configuring is only printed. The client is then still
            // built from whatever settings were applied before the failure.
            try {
                var sslContext :SSLContext?= null
                try {
                    sslContext = SSLContext.getInstance("SSL")
                    sslContext.init(null, arrayOf<TrustManager>(PlatformTrustManager()), SecureRandom())
                } catch (e: Exception) {
                    // Wrapping the SSL setup failure lets it reach the outer catch, so the client
                    // is built without the socket factory, cache, timeouts or interceptors.
                    throw RuntimeException(e)
                }
                var  sslSocketFactory = sslContext!!.socketFactory
                var  x509TrustManager = SystemTrustManager()
                builder.sslSocketFactory(sslSocketFactory, x509TrustManager)
                builder.hostnameVerifier(SystemHostnameVerifier.INSTANCE)

                // The disk cache lives in a "cache" folder under the app cache directory, capped
                // at 1024*1024*10 = 10,485,760 bytes.
                builder.cache(Cache(File(Utils.getApp().cacheDir, "cache"), 1024L*1024*10))

                //刷新token的拦截器
                val retryInterceptorCallback = object : RetryInterceptor.RetryCallback {
                    override fun shouldRetry(response: Response, bodyString: String): Boolean {
                        // If parsing yields null, the null-aware comparison below is false and no
                        // retry happens. Only a parsed code of exactly 6 returns true.
                        val baseResp = parseJson(bodyString, BaseResp::class.java)
                        // token失效
                        return baseResp?.code == 6
                    }

                    /**
                     * 在重试前处理
                     */
                    override fun prepareRetry(countDownLatch: CountDownLatch) {
                        // The latch is counted down only after the token is cleared and loginV2
                        // returns. If loginV2 throws, countDown is not reached.
                        MainScope().launch {
                            //将token清空，没有token信息，请求即为未登录
                            SPUtils.getInstance().put("token", "")
                            val myRepository = mineRepository
                            myRepository.loginV2("")
                            countDownLatch.countDown()
                        }
                    }

                    /**
                     * * 装饰新的请求[originRequest]
                     * @param originRequest Request
                     * @return Request
                     */
                    override fun decorateRequest(originRequest: Request): Request {
                        // header() replaces any existing "token" value rather than adding a second
                        // one, so the retried request carries only the token read now.
                        val newTokenRequest =originRequest.newBuilder().header("token", getToken()).build();
                        return newTokenRequest
                    }

                }
                val tokenInterceptor = RetryInterceptor(retryInterceptorCallback)
                builder.connectTimeout(5, TimeUnit.SECONDS)
                builder.readTimeout(20, TimeUnit.SECONDS)
                // These are application interceptors, so they run in this order. The headers added
                // here are already present when the retry interceptor sees the request.
                builder.addInterceptor(CommonHeaderInterceptor())
                builder.addInterceptor(CacheControlInterceptor.INSTANCE)
                builder.addInterceptor(tokenInterceptor)

                builder.addInterceptor(ProgressInterceptor())

                /**
                 * okhttp日志
                 */
                val loggingInterceptor = LoggingInterceptor.Builder()
                    .loggable(false)
                    .requestTag("Request")
                    .responseTag("Response")
                    .level(Level.BASIC)
                    .log(Log.INFO)
                    .build()
                builder.addInterceptor(loggingInterceptor)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returns a new client on every call. The builder field keeps the configuration that was
        // used.
        return builder.build()
    }

    /**
     * 公共请求头
     */
     inner class CommonHeaderInterceptor : Interceptor {
        override  fun intercept(chain: Interceptor.Chain): Response {
            // The cast throws ClassCastException if the chain is not a RealInterceptorChain.
            val realChain = chain as RealInterceptorChain
            val request = realChain.request()
            val builder =request.newBuilder()

            builder.header("Content-Type", "application/json; charset=UTF-8")
            builder.header("ver", "2131")
            builder.header("os", "1")
            builder.header("versionCode", AppUtils.getAppVersionCode().toString())
            //获取手机相关信息
            val map = java.util.HashMap<String, String>()
            var androidId = DeviceUtils.getAndroidID()
            map["androidID"] = androidId
            map["sdkVersionCode"] = DeviceUtils.getSDKVersionCode().toString() + ""
            var model = DeviceUtils.getModel()
            map["model"] = model
            var manufacturer = DeviceUtils.getManufacturer()
            map["manufacturer"] = manufacturer
            val boolean=  DeviceUtils.isDeviceRooted()
            map["isRooted"] = boolean.toString() + ""

            // The header value is a JSON object with five string entries: androidID,
            // sdkVersionCode, model, manufacturer and isRooted. For example, an unrooted device
            // sends "isRooted":"false".
            builder.header("devicesInfo", GsonUtils.toJson(map))
            val versionName = AppUtils.getAppVersionName()
            builder.header("versionName", versionName)
            builder.header("language", "zh") //国际化
            // The token is read on every request, so a token cleared during a retry reaches later
            // requests without rebuilding the client.
            builder.header("token", getToken())
            builder.header("macct", "sf01") //渠道
            return realChain.proceed(builder.build())
        }
    }

    companion object {
        /**
         * Nothing in this class assigns it, and it stays null until other code sets it.
         */
        @JvmField
        var retrofit: Retrofit ? = null
    }
}
