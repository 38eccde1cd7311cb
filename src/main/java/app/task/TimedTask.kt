/*
 * Base of named tasks with mutable owner and executionTime, starting null and -1.
 */
package app.task

abstract class TimedTask(
    val name: String,
    val daemon: Boolean = true,
) {
    var owner: TaskOwner? = null
    var executionTime: Long = -1L

    abstract fun currentTime(): Long

    override fun toString(): String {
        return name
    }
}
