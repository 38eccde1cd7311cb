/*
 * Exception holding a code and a message, with the message wrapped as its cause.
 */
package com.welnero.lib_http

open class APIException(val code: Int, val msg: String = "") : Exception(Throwable(msg))
