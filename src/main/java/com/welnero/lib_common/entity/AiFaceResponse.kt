/*
 * Holds one face record; every field defaults to an empty string or zero, so an instance can be
 * built with no arguments.
 */
package com.welnero.lib_common.entity

/**
 * Only downloadNum is a var, so it can change after construction.
 */
data class AiFaceResponse(
    val recordCode: String = "",
    val merchantAcct: String = "",
    val userCode: String = "",
    val userId: String = "",
    val userContentImg: String = "",
    val userFaceImg: String = "",
    val faceConfCode: String = "",
    val generateContent: String = "",
    val videoName: String = "",
    val failReason: String = "",
    val channelCode: String = "",
    val createTime: String = "",
    val updateTime: String = "",
    val expand: String = "",
    val payType: Int = 0,
    val costGoin: Int = 0,
    val aiStatus: Int = 0,
    val aiType: Int = 0,
    var downloadNum: Int = 0,
    val isDelete: Int = 0,
)
