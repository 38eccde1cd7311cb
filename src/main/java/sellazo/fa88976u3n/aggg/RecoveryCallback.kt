/*
 * Receives Recovery's crash reports (stack trace, throwable, exception details and cause) and
 * drops them, as each of its four callbacks has an empty body.
 */
package sellazo.fa88976u3n.aggg

import com.zxy.recovery.callback.RecoveryCallback as RecoveryListenerCallback

@Suppress("UNUSED_PARAMETER")
class RecoveryCallback : RecoveryListenerCallback {
    override fun stackTrace(s: String?) {
    }

    override fun throwable(e: Throwable?) {
    }

    override fun exception(
        priority: String?,
        className: String?,
        line: String?,
        str: Int
    ) {
    }

    override fun cause(s: String?) {
    }
}
