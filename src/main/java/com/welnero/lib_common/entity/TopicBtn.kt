/*
 * Pairs an Int pic with a String title; equality compares both.
 */
package com.welnero.lib_common.entity

data class TopicBtn(
    val pic: Int,
    val title: String
)
