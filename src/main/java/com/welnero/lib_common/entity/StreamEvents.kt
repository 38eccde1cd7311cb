/*
 * Holds three read-only strings: pull, user_nicename and thumb; data class equality compares all
 * three.
 */
package com.welnero.lib_common.entity

data class StreamEvents(val pull:String,val user_nicename:String,val thumb:String)
