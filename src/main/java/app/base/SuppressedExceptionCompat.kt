@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.base

import kotlin.internal.PlatformImplementations

open class SuppressedExceptionCompat : PlatformImplementations() {
    override fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        val sdk = SdkVersion.sdkInt
        // Throwable.addSuppressed is used directly unless the platform reports an SDK below 19
        if (sdk == null || sdk >= 19) exception.addSuppressed(suppressed)
        else super.addSuppressed(exception, suppressed)
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull().takeIf { it != null && it > 0 }
    }
}
