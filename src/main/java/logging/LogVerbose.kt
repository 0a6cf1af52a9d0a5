package logging

import android.util.Log

/** A verbose line of the log (the folder page's select mode), under Logger's tag when [tag] is empty. */
fun logVerbose(tag: String?, message: String?) {
    Log.v(if (tag.isNullOrEmpty()) "PdfReader" else tag, message.orEmpty())
}
