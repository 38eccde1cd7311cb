// Stand-in for Recovery's com.zxy.recovery.tools reflection helper (library not served here).
package com.zxy.recovery.tools;

import com.zxy.recovery.exception.ReflectException;

import java.lang.reflect.Method;

/** Small reflection helpers used to reach Recovery's non-public members. */
public final class Reflect {
    private Reflect() { }

    /** Returns value, or throws ReflectException(message) when it is null or empty. */
    public static String checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) throw new ReflectException(message);
        return value;
    }

    /** A looked-up method (null when the lookup failed). */
    public static final class MethodHolder {
        public final Method method;

        public MethodHolder(Method method) {
            this.method = method;
        }
    }
}
