/*
 * Packs two unrelated deferred jobs into one Runnable, and the constructor used decides which job
 * runs. Mode 0 reports an app open ad load error to the holder's listener and to CrashLogger. Any
 * other mode moves the folder list to a position. The four untyped fields mean different things in
 * each mode, so run() casts them back according to mode, and a field of the wrong type throws
 * ClassCastException. PangleAppOpenLoadListener posts the mode 0 form to the UI thread.
 */
package ads.pangle

import app.bridge.CrashLogger
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import config.AppConfig
import errors.AdError
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.utils.extension.scrollToPositionIfHidden

class AdCallbackRunnable : Runnable {
    // 0 reports an app open ad load error, 1 scrolls the folder list
    val mode: Int
    val target: Any
    val extra: Any
    val code: Int
    val payload: Any

    constructor(holder: PangleAdHolder, context: Context, errorCode: Int, message: String) {
        mode = 0
        target = holder
        extra = context
        code = errorCode
        payload = message
    }

    /**
     * In this form payload and code swap roles: payload holds the RecyclerView and code the item
     * position, while extra holds the id that run() compares with the fragment's lastItemId.
     */
    constructor(fragment: FolderNewFragment, itemId: Ref.LongRef, recyclerView: RecyclerView, position: Int) {
        mode = 1
        target = fragment
        extra = itemId
        payload = recyclerView
        code = position
    }

    override fun run() {
        val currentCode = this.code
        val currentPayload = this.payload
        val currentExtra = this.extra
        val currentTarget = this.target
        when (this.mode) {
            0 -> {
                val holder = currentTarget as PangleAdHolder
                val listener = holder.listener
                val message = currentPayload as String
                val logTag = holder.logTag
                if (listener != null) {
                    // The message joins tag, code and SDK text: tag T, code 40001 and message "no
                    // fill" give "T:onError, errorCode: 40001 no fill". The same text goes to
                    // CrashLogger below whether or not a listener is set.
                    val error = AdError(logTag + ":onError, errorCode: " + currentCode + " " + message, 2)
                    listener.onError(currentExtra as Context, error)
                }
                CrashLogger.obtainIdle().logMessage("${logTag}:onError, errorCode: $currentCode $message")
                return
            }
            else -> {
                val companion = FolderNewFragment.Companion
                val fragment = currentTarget as FolderNewFragment
                // Scrolls only when the view is ready and the id has changed. Because the new id
                // is stored first, a second post with the same id does nothing.
                if (fragment.isViewReady()) {
                    val lastItemId = fragment.lastItemId
                    val element = (currentExtra as Ref.LongRef).element
                    if (lastItemId != element) {
                        fragment.lastItemId = element
                        (currentPayload as RecyclerView).scrollToPositionIfHidden(currentCode)
                        val key = AppConfig.decodedKey
                    }
                }
                return
            }
        }
    }
}
