package com.welnero.lib_common.entity

/**
 * @project: APPAndroid
 * @name: QuestionRequest
 * @description: 提交问题-请求
 * ---------------------------------------------------------------------
 * @param parentId 问题的Id
 * @param userProblem 问题内容
 * @param images 问题图片列表
 */
data class QuestionRequest(
     val parentId:Int,
     val userProblem:String,
     val images:List<String>,
)
