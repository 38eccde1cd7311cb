/*
 * Mutable key and name pair whose check flag starts false unless a value is passed.
 */
package com.welnero.lib_common.entity

data class StreamScreenResponse(var key: String, var name: String, var check: Boolean = false)
