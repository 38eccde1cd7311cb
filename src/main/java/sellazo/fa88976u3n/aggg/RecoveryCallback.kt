package sellazo.fa88976u3n.aggg

import recovery.if__2

/**
 * Every callback is empty, so recovery events are ignored here.
 */
@Suppress("UNUSED_PARAMETER")
class RecoveryCallback : if__2 {
    override fun for__3(s: String?) {
    }

    override fun do__4(e: Throwable?) {
    }

    override fun new__4(
        priority: String?,
        className: String?,
        line: String?,
        str: Int
    ) {
    }

    override fun if__4(s: String?) {
    }
}
