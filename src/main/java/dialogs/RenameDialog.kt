package dialogs

import android.content.Context
import app.ui.InputDialog

/**
 * The input dialog that edits one short value, such as the page count of a new document: it
 * starts with [text] and hands the confirmed text to [onRename].
 */
class RenameDialog private constructor(context: Context, relay: Relay) : InputDialog(context, relay, false) {

    constructor(context: Context) : this(context, Relay())

    /** The text the field starts with. */
    var text: String = ""

    var onRename: ((String) -> Unit)? = null

    init {
        relay.dialog = this
        textProvider = { text }
    }

    private class Relay : ResultCallback {
        var dialog: RenameDialog? = null

        override fun onResult(text: String, changed: Boolean) {
            dialog?.onRename?.invoke(text)
        }
    }
}
