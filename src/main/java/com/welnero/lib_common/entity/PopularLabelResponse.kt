/*
 * One page of labels, with paging flags and a total count.
 */
package com.welnero.lib_common.entity

data class PopularLabelResponse(
    val  dataList: List<Data>,
    val  first: Boolean,
    val  hasNext: Boolean,
    val  last: Boolean,
    val  totalElements: Int
){
    /**
     * check starts false and, unlike the other fields, can be changed.
     */
    data class Data(
        val  id: Int,
        val  labelName: String,
        val  removeNote: String,
        val  status: Int,
        var check: Boolean = false
    )
}
