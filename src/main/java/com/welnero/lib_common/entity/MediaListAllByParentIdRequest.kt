/*
 * Carries a category level and a nullable parent id for a listing request.
 */
package com.welnero.lib_common.entity

data class MediaListAllByParentIdRequest(
    val categoryLevel: Int,
    val parentId: String?
)
