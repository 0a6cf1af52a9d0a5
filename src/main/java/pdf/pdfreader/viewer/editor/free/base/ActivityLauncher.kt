package pdf.pdfreader.viewer.editor.free.base

import android.content.Intent

/** Brings the program's screens back to the front; [IntentCallback] fills in the intent first. */
object ActivityLauncher {
    interface IntentCallback {
        fun fillIntent(intent: Intent)
    }
}
