/*
 * Adapts a no-argument action into a TimedTask that runs it on every currentTime call.
 */
package app.task

import app.function.NoArgFunction

class ActionTask(
    name: String,
    daemon: Boolean,
    val action: NoArgFunction<Unit>,
) : TimedTask(name, daemon) {
    override fun currentTime(): Long {
        action.invoke()
        return -1L
    }
}
