/*
 * Receives broadcasts and does nothing with them, because the onReceive body is empty.
 */
package pdf.pdfreader.viewer.editor.free.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
