/*
 * Holds an account and password; type defaults to 1 unless another value is passed.
 */
package com.welnero.lib_common.entity

data class BindUserRequest(
    val account: String,
    val password: String,
    val type: Int = 1
)
