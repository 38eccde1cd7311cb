/*
 * Holds one configuration record whose fields all default to empty strings, zero or false, so it
 * can be built without arguments.
 */
package com.welnero.lib_common.entity

/**
 * Only templateName, aiCover and check are var and can change after construction; all other fields
 * stay fixed.
 */
data class AiConfigResponse (
    val merchantAcct: String = "",
    val confCode: String = "",
    val aiStatus: Int = 0,
    val aiType: Int = 0,
    val coverWidth: Int = 0,
    val coverHeight: Int = 0,
    val videoName: String = "",
    val aiVideoUrl: String = "",
    val aiPreviewUrl: String = "",
    val aiVideoPrice: Int = 0,
    val aiVideoTime: Int = 0,
    val aiCount: Int = 0,
    val aiSort: Int = 0,
    val aiHot: Int = 0,
    var templateName: String = "",
    val createAcct: String = "",
    val createTime: String = "",
    val updateAcct: String = "",
    val updateTime: String = "",
    val expand: String = "",
    var aiCover: String = "",
    var check: Boolean = false
)
