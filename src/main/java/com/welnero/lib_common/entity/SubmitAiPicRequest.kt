/*
 * Read-only wrapper around one uploadImg string.
 */
package com.welnero.lib_common.entity

data class SubmitAiPicRequest(val uploadImg: String)
