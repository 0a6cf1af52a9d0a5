/*
 * Handler bound to whatever looper is passed in, so runnables posted to it run on that looper's
 * thread.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import android.os.Handler
import android.os.Looper
import android.os.Message

class UiHandler(looper: Looper) : Handler(looper        ) {
    override fun handleMessage(msg: Message) {
        // No messages are handled.
    }
}
