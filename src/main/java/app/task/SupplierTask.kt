/*
 * TimedTask whose currentTime returns the supplier's value; daemon defaults to true.
 */
package app.task

import app.function.NoArgFunction

class SupplierTask(
    name: String,
    val timeSupplier: NoArgFunction<Long>,
) : TimedTask(name) {
    override fun currentTime(): Long {
        return timeSupplier.invoke()
    }
}
