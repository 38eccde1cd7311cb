package com.welnero.module_main;

/** Binding variable ids of module_main: its layouts declare no variables. */
public class BR {
    public static final int _all = 0;
}
