/*
 * Pairs a mobile number with a code as one request body.
 */
package com.welnero.lib_common.entity

data class FindPhoneRequest(val mobile: String, val code: String)
