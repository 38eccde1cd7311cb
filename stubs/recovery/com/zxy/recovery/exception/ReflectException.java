// Stand-in for Recovery's com.zxy.recovery.exception.ReflectException (library not served here).
package com.zxy.recovery.exception;

/** A reflective call on Recovery's internals could not be made. */
public class ReflectException extends RuntimeException {
    public ReflectException(String message) {
        super(message);
    }

    public ReflectException(String message, Throwable cause) {
        super(message, cause);
    }
}
