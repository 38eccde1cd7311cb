/*
 * Read-only request that wraps one code string.
 */
package com.welnero.lib_common.entity

data class TencentAccountImportRequest(val code: String)
