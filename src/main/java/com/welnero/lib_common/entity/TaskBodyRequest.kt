/*
 * Read-only request that carries only a taskCode.
 */
package com.welnero.lib_common.entity

data class TaskBodyRequest(
    val taskCode: String,
)
