/*
 * Supplies the default Random by Android API level. The nested SdkVersion reads
 * Build.VERSION.SDK_INT once, by reflection, when the object initialises. defaultPlatformRandom
 * then picks FallbackThreadLocalRandom below level 24 and PlatformThreadLocalRandom otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.compat

import app.base.SuppressedExceptionCompat
import kotlin.random.jdk8.PlatformThreadLocalRandom
import kotlin.random.Random
import kotlin.random.FallbackThreadLocalRandom

open class CompatRandomProvider : SuppressedExceptionCompat() {
    override fun defaultPlatformRandom(): Random {
        // An unknown SDK level counts as Int.MAX_VALUE, so only levels below 24 use FallbackThreadLocalRandom.
        return if ((SdkVersion.sdkInt ?: Int.MAX_VALUE) < 24) {
            FallbackThreadLocalRandom()
        } else {
            PlatformThreadLocalRandom()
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
         * A reflection failure, a non-Int value or a level of zero or less leaves this null, for
         * example when the Android Build class is absent.
         */
        val sdkInt: Int? = readSdkInt()?.takeIf { it > 0 }
    }
}
