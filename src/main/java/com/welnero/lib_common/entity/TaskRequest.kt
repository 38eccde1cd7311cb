/*
 * Read-only request holding taskId, tips text and an integer type.
 */
package com.welnero.lib_common.entity

data class TaskRequest(val taskId:String,val tips:String,val type:Int)
