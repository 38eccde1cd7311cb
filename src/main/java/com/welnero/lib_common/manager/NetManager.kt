/*
 * Builds Retrofit instances around one lazily created OkHttpClient with a Gson converter. launch
 * runs coroutines on the main dispatcher; each call makes a fresh MainScope, so the returned Job
 * is the only handle for cancelling it.
 */
package com.welnero.lib_common.manager

import app.gson.GsonConverterFactory
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import kotlinx.coroutines.launch as launchIn

object NetManager {

    /**
     * 所有接口共用一个 OkHttpClient
     */
    val client: OkHttpClient by lazy { BaseRetrofit().createOkHttpClient() }

    /**
     * 按 baseUrl 创建 Retrofit
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory(Gson()))
            .build()
        // Each call replaces BaseRetrofit.retrofit, so it holds the most recently built instance.
        BaseRetrofit.retrofit = retrofit
        return retrofit
    }
}

/**
 * 在主线程作用域里启动网络相关的协程
 */
fun launch(block: suspend CoroutineScope.() -> Unit): Job = MainScope().launchIn(block = block)
