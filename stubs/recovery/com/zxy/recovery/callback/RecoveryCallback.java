// Stand-in for Recovery's com.zxy.recovery.callback.RecoveryCallback (library not served here).
package com.zxy.recovery.callback;

/** Told about each crash Recovery catches. */
public interface RecoveryCallback {
    /** The full stack trace as text. */
    void stackTrace(String stackTrace);

    /** The message of the root cause. */
    void cause(String cause);

    /** Where it was thrown: exception type, class, method and line of the top frame. */
    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    /** The uncaught throwable itself. */
    void throwable(Throwable throwable);
}
