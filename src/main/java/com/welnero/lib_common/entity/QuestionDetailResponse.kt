package com.welnero.lib_common.entity

import com.welnero.lib_common.resolveUrl

/**
 * @project: APPAndroid
 * @name: QuestionDetailResponse
 * @description: 问题详情
 * ---------------------------------------------------------------------
 * @param customerId 客服Id
 * @param customerProblem 客服回复内容
 * @param nikeName 客服名称
 * @param orderNo 工单ID
 * @param replyTime 客服回复时间
 * @param submitTime 用户提交问题时间
 * @param userProblem 用户提交的问题内容
 * @param userid 用户ID
 * @param customerImages 客服回复的图片地址列表
 * @param userImages 用户提交的问题图片地址列表
 */
data class QuestionDetailResponse(
     val customerId:Int,
     val customerProblem:String,
     val nikeName:String,
     val orderNo:Int,
     val replyTime:String,
     val submitTime:String,
     val userProblem:String,
     val userid:Int,
     ){
    /**
     * Each read passes every stored entry through imageUrl into a new list, so changes made to the
     * returned list are lost; assign a whole list instead.
     */
    var customerImages: MutableList<String> = ArrayList()
        get() = field.map { resolveUrl(it) } as MutableList<String>

    /**
     * Same read-time conversion as customerImages; the field keeps the unconverted values.
     */
    var userImages: MutableList<String> = ArrayList()
        get() = field.map { resolveUrl(it) } as MutableList<String>
}
