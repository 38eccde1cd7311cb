/*
 * Carries the filters for a dynamic list query, where optional filters default to null and the
 * browse type defaults to 1.
 */
package com.welnero.lib_common.entity

data class DynamicListRequest(
    val userId: String?,
    val type: Int? = null,
    val label: String?,
    val oneself: Boolean,
    val classify: Int? = null,
    val vague: String?=null,
    val dynamicBrowseType: Int = 1,
    val videoType:Int?=null
)
