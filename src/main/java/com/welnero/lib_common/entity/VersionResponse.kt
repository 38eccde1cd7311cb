/*
 * Describes an app release: identifiers, version string, download address, two integer flags and
 * notes.
 */
package com.welnero.lib_common.entity

data class VersionResponse(
    val appCode: String,
    val appName: String,
    val downloadUrl: String,//下载地址
    val version: String,
    val forceUpdate: Int,
    val appStatus: Int,
    val versionNotes: String//随更新代推送
)
