/*
 * Holds a shared integer flag, set to 0 in the static initializer.
 */
package com.welnero.lib_common;

public class Constants {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        "166290ac".getBytes();
    }

}
