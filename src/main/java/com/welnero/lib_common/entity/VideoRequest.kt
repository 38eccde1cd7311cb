/*
 * Identifies a media item by its string id and integer type.
 */
package com.welnero.lib_common.entity

data class VideoRequest(
  val mediaId: String,
  val mediaType: Int
)
