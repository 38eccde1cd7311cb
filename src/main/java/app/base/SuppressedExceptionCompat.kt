package app.base

import platform.ThrowableSupport

open class SuppressedExceptionCompat : ThrowableSupport() {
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
