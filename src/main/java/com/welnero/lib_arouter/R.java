package com.welnero.lib_arouter;

public final class R {
}
