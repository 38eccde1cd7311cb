/*
 * Tab data whose mutable check flag the adapters toggle; icons default to 0.
 */
package app.a.module_ai.adapter

import androidx.annotation.Keep

@Keep
data class AiTabResponse(
    val title: String,
    var check: Boolean,
    val checkIcon: Int = 0,
    val normalIcon: Int = 0,
)
