package pdf.pdfreader.viewer.editor.free.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The local broadcast receiver of a screen: hands each broadcast that its filter lets through to
 * [listener], with the broadcast's action.
 */
class ReaderActBroadCastReceiver<T : ReaderActBroadCastReceiver.BroadcastListener>(val listener: T) :
    BroadcastReceiver() {

    /** The screen that reacts to the broadcasts. */
    interface BroadcastListener {
        fun onBroadcastReceived(intent: Intent?, action: String)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        listener.onBroadcastReceived(intent, intent?.action ?: "")
    }
}
