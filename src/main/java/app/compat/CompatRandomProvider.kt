package app.compat

import app.base.SuppressedExceptionCompat
import app.random.PlatformRandom
import kotlin.random.Random
import kotlin.random.if__2

open class CompatRandomProvider : SuppressedExceptionCompat() {
    override fun createRandom(): Random {
        // An unknown SDK level counts as Int.MAX_VALUE, so only levels below 24 use if__2.
        return if ((SdkVersion.sdkInt ?: Int.MAX_VALUE) < 24) {
            if__2()
        } else {
            PlatformRandom()
        }
    }

    object SdkVersion {
        private fun readSdkInt(): Int? {
            return try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")[null] as? Int
            } catch (_: Throwable) {
                null
            }
        }

        /**
         * Unreadable or non-positive values become null and count as unknown.
         */
        val sdkInt: Int? = readSdkInt()?.takeIf { it > 0 }
    }
}
