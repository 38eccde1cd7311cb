/*
 * Carries a single required, non-null bannerCode string.
 */
package com.welnero.lib_common.entity

data class BannerClickRequest(
    val bannerCode: String
)
