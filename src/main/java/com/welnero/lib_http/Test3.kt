/*
 * Loads the native crypto_lib library once, when the companion is first used, and exposes its
 * functions. decrypt Base64-decodes a string, passes the bytes through next and reads the result
 * as UTF-8.
 */
package com.welnero.lib_http

import android.app.Activity
import android.util.Base64

class Test3{
    companion object{

        init {
            System.loadLibrary("crypto_lib")
        }
        external fun test2(): String
        external fun next(
            input: ByteArray
        ): ByteArray
        external fun test3(): String
        external fun next2(
            input: ByteArray
        ): ByteArray
        external fun close(activity:Activity, content: String):Unit

        fun decrypt(str: String):String{
            return next(Base64.decode(str, Base64.NO_WRAP))
                .toString(Charsets.UTF_8)
        }
    }
}
