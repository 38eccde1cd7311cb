/*
 * Immutable report data: content ID, field number, text, reason, image URL and integer type.
 */
package com.welnero.lib_common.entity

data class PostReportRequest(
  val reportContentId: String,
  val fieldNo: String,
  val reportContent: String,
  val reason: String,
  val reportImageUrl: String,
  val reportType: Int
)
