/*
 * Caches one Retrofit per baseUrl. getRetrofit is synchronized, so concurrent callers asking for a
 * new URL build it only once.
 */
package com.welnero.lib_common.manager

import retrofit2.Retrofit

/**
 * 按 baseUrl 缓存 Retrofit，用于 ApiHolder 以外的地址
 */
class RetrofitClient private constructor() {

    private val retrofits = HashMap<String, Retrofit>()

    @Synchronized
    fun getRetrofit(baseUrl: String): Retrofit =
        retrofits.getOrPut(baseUrl) { NetManager.createRetrofit(baseUrl) }

    companion object {
        val instance: RetrofitClient by lazy { RetrofitClient() }
    }
}
