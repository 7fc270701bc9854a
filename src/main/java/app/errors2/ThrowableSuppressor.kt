package app.errors2

import android.os.Build

open class ThrowableSuppressor : suppression.ThrowableSuppressor() {
    private object SdkVersionHolder {
        // Read reflectively; null when not running on Android or when the value is not positive
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (exception: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    private fun at(sdkInt: Int) = SdkVersionHolder.sdkInt == null || SdkVersionHolder.sdkInt >= sdkInt

    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        if (at(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else super.addSuppressedSafely(cause, exception)
    }
}
