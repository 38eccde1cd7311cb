package com.welnero.lib_common.entity

/**
 * Paging defaults to pageNo 1 with pageSize 10, so the first page is 1, not 0. Every filter
 * defaults to null, so callers set only the filters they need and leave the rest unset.
 */
data class PostDataRequest(
    val categoryId: String?=null,
    //0:全部，1:视频，2:图片
    val mediaType: Int?=null,
    val pageNo: Int=1,
    val pageSize: Int=10,
    //0：全部 1:免费 2: 付费
    val payType: Int?=null,
    //serch_only 搜索
    val searchType: String?=null,
    //TRENDING:热门 HOT:排行榜 NEW:最新
    val orderType: String?=null,
    //用户id,根据用户喜好筛选
    val userId: String?=null,
    //0:全部 1:预览 2:已发布
    val publishStatus: Int?=null,

    val searchItem: List<String>?=null,
    val isLive: Int?=null,
    //是否显示黑点,1：显示（女）2：不显示（男）
    val broadcastGender: String?=null,
    //主播名称
    val anchorName: String?=null,
    //体型：丰满、丰满苗条、甜美、魔鬼身材、苗条、肌肉型
    val bodyType: String?=null,
    //发色：Blonde、Black、Others、Red
    val hairColor: String?=null,
    //眼睛颜色：Green、Brown、Blue、Others
    val eyeColor: String?=null,
    //城市：Spain、RU_Asian、Europe
    val city: String?=null,
    //地点：Own HU、Mobile、Own
    val specifics: String?=null
)
