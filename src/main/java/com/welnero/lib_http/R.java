package com.welnero.lib_http;

public final class R {
}
