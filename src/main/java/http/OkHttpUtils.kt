package http

import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Plain OkHttp form requests outside the app's Retrofit services.
 */
object OkHttpUtils {

    private val client by lazy { OkHttpClient() }

    /**
     * Posts params as a form body to url. The callback runs on OkHttp's thread, not the main one.
     */
    @JvmStatic
    fun post(url: String, params: Map<String, String>, callback: Callback) {
        val body = FormBody.Builder()
        params.forEach { (key, value) -> body.add(key, value) }
        val request = Request.Builder().url(url).post(body.build()).build()
        client.newCall(request).enqueue(callback)
    }
}
