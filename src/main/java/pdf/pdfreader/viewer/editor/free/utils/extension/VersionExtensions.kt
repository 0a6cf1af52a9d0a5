package pdf.pdfreader.viewer.editor.free.utils.extension

import android.os.Build

/** Whether the device's Android version is at least the given API level. */
object VersionExtensions {
    @JvmStatic
    fun isAtLeast(api: Int): Boolean = Build.VERSION.SDK_INT >= api

    @JvmStatic
    fun isSdkAtLeast(api: Int): Boolean = isAtLeast(api)

    @JvmStatic
    fun isApiAtLeast(api: Int): Boolean = isAtLeast(api)

    @JvmStatic
    fun isAtLeastApi(api: Int): Boolean = isAtLeast(api)
}
