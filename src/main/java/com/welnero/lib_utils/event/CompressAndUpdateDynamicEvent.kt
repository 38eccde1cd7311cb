/*
 * Bundles a dynamic's content, video, cover, pictures, labels, position, coordinates and charge
 * settings into one value; saveStatus defaults to 2 and classify to 0.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class CompressAndUpdateDynamicEvent(
    val chargeCoins: String,        //充值货币
    val chargeType: Int,
    val videoCover: String,         //视频封面
    val positionDescribe: String,   //位置描述
    val sync: Boolean,
    val content: String,              //动态内容
    var video: String,                //视频
    val pictures: ArrayList<String>,  //图片集合
    val labels: ArrayList<String>,    //话题标签
    val type: Int,
    val saveStatus: Int = 2,
    val positionId: String,           //位置ID
    val positionName: String,         //精确位置描述
    val coordinate: ArrayList<String>,//位置xy坐标
    val duration: Long,               //视频时长
    val title: String,
    val classify: Int = 0,
    val videoType: Int                //视频类型
)
