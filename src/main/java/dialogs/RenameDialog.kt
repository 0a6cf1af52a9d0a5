package dialogs

import android.content.Context
import app.ui.InputDialog

/**
 * The input dialog that edits one short value, such as the page count of a new document: it
 * starts with [text] and hands the confirmed text to [onRename] (and [callback]).
 */
class RenameDialog private constructor(context: Context, relay: Relay) : InputDialog(context, relay, false) {

    constructor(context: Context) : this(context, Relay())

    /**
     * The rename of the file at [path] (the old search screen's rows): it stays open until the
     * screen says how the rename went, closing it on success or calling [onFailure].
     */
    constructor(context: Context, path: String) : this(context, Relay()) {
        this.path = path
        autoClose = false
    }

    /** The file being renamed. */
    var path: String = ""

    /** Hears the confirmed name and whether it differs from the old one. */
    @JvmField
    var callback: RenameCallback? = null

    interface RenameCallback {
        fun onRename(text: String, isValid: Boolean)
    }

    /** Shows the name and path of the next file to rename. */
    fun setContent(name: String?, path: String?) {
        text = name.orEmpty()
        this.path = path.orEmpty()
    }

    /** The rename did not go through: the field shows the error. */
    fun onFailure() {
        showValidationError()
    }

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
            dialog?.callback?.onRename(text, changed)
        }
    }
}
