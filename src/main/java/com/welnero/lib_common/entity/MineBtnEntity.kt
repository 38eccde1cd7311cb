/*
 * Immutable title and icon with two mutable flags, defaulting to false and 0.
 */
package com.welnero.lib_common.entity

data class MineBtnEntity (
	val title :String,
	val icon :Int,
	var showRed :Boolean = false,// 显示小红点
	var isBind :Int = 0
)
