/*
 * One page of items, with the total, the page size and the current page.
 */
package com.welnero.lib_http

import androidx.annotation.Keep

@Keep
class PageData<T>(
    val dataList: ArrayList<T>,
    val total: Int,
    val size: Int,
    val current: Int
)
