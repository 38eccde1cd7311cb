/*
 * Drains a TaskQueue: each pass polls a task under the queue's monitor and runs it via
 * TaskQueue.run, returning once poll yields null. If the logger accepts FINE, the owner's runtime
 * clock times the run, and the elapsed nanoseconds go to package__2.if__4 before and after it. A
 * throwing task gets this worker handed to queue.scheduler, then the error is rethrown, ending the
 * loop.
 */
package app.task

import java.util.logging.Level
import kotlinx.coroutines.package__2

class QueueWorker(
    val queue: TaskQueue,
) : Runnable {
    override fun run() {
        while (true) {
            val task: TimedTask? = synchronized(queue) { queue.poll() }
            if (task == null) {
                return
            }
            val logger = queue.logger
            // Fails with NullPointerException if a queued task has no owner.
            val owner = task.owner!!
            var l = -1L
            val loggable = logger.isLoggable(Level.FINE)
            if (loggable) {
                l = owner.runtime.clock.nanoTime()
                package__2.if__4(logger, task, owner, "starting")
            }
            try {
                TaskQueue.run(queue, task)
            } catch (e: Throwable) {
                try {
                    // hand this worker back to the scheduler before the failure propagates
                    synchronized(queue) {
                        queue.scheduler.reschedule(queue, this)
                    }
                    // If reschedule itself throws, that exception propagates instead, and the
                    // finally block still reports the elapsed time.
                    throw e
                } finally {
                    if (loggable) {
                        val l1 = owner.runtime.clock.nanoTime() - l
                        package__2.if__4(
                            logger,
                            task,
                            owner,
                            android.support.v4.media.try__2.for__3("failed a run in ")
                                .append(package__2.abstract__3(l1)).toString()
                        )
                    }
                }
            }
            if (loggable) {
                val l1 = owner.runtime.clock.nanoTime() - l
                package__2.if__4(
                    logger,
                    task,
                    owner,
                    android.support.v4.media.try__2.for__3("finished run in ")
                        .append(package__2.abstract__3(l1)).toString()
                )
            }
        }
    }
}
