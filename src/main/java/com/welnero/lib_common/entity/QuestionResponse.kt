package com.welnero.lib_common.entity

/**
 * @project: APPAndroid
 * @name: QuestionResponse
 * @description: 提交问题-返回
 * ---------------------------------------------------------------------
 * @param parentId 问题ID
 * @param userProblem 问题内容
 * @param submitTime 提交时间
 * @param readStatus 阅读状态 0、未读 1、已读
 */
data class QuestionResponse(
     val parentId:Int,
     val userProblem:String,
     val submitTime:String,
    var readStatus:Int,
)
