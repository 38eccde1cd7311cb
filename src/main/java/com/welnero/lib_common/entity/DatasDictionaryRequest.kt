package com.welnero.lib_common.entity

/**
 * @desc 获取字典数据
 **/

data class DatasDictionaryRequest(
    val dataKey: List<String>
)
