/*
 * Attaches one exception to another as suppressed, choosing the route by the Android SDK level
 * found at runtime.
 */
package app.compat

import exceptions.SuppressedExceptionAdder

open class SuppressAwareHandler : SuppressedExceptionAdder() {
    final override fun addSuppressed(cause: Throwable, e: Throwable) {
        // Only a known SDK below 19 takes the superclass route; an unknown level uses
        // Throwable.addSuppressed.
        if (SdkIntHolder.sdkInt != null && SdkIntHolder.sdkInt!! < 19) {
            super.addSuppressed(cause, e)
        } else {
            cause.addSuppressed(e)
        }
    }

    object SdkIntHolder {
        /**
         * Null on any reflection failure, a non-Int field, or a value of 0 or less.
         */
        val sdkInt: Int? = try {
            val cls = Class.forName("android.os.Build\$VERSION")
            cls.getField("SDK_INT").get(null).let { if (it is Int) it else null }
        } catch (e: Throwable) {
            null
        } ?.takeIf { it > 0 }
    }
}
