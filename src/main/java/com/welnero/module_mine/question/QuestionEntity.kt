/*
 * Holds a checked flag and an optional title, defaulting to false and null.
 */
package com.welnero.module_mine.question

internal data class QuestionEntity(
    val check: Boolean = false,
    val title: String? = null
)
