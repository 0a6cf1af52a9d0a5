package tools

import android.util.Log

/** The program's log tags. */
object LogTags {
    const val TAG = "PdfReader"

    @JvmField
    val tag: String = TAG

    /** A tag for the part [name], within the platform's 23-character limit. */
    @JvmStatic
    fun tagFor(name: String): String = (TAG + name).take(23)

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
