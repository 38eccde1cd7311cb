/*
 * Pairs a pool code with an open count; neither value is checked here.
 */
package com.welnero.lib_common.entity

data class OpenPrizeRequest(val poolCode:String,val openTimes:Int)
