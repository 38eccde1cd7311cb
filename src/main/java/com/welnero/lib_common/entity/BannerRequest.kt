/*
 * Banner query with required bannerLocation and onePicture, and a videoType that has no default,
 * so callers must pass it, even as null.
 */
package com.welnero.lib_common.entity

data class BannerRequest(
    val bannerLocation: String,
    val onePicture: Int,
    val videoType: Int?
)
