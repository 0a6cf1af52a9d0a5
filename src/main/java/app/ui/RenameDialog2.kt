package app.ui

import android.content.Context
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

/**
 * The rename dialog of one document: the [InputDialog] that starts with the name of the file at
 * [path], refuses a name that a file of its folder already has, and hands the new name to
 * [callback]. It stays open until the callback's rename closes it.
 */
class RenameDialog2 private constructor(
    context: Context,
    val path: String,
    relay: Relay
) : InputDialog(context, relay, false) {

    /** Told the name that was typed, and whether it differs from the old one. */
    interface Listener {
        fun onRenamed(newName: String, isSuccess: Boolean)
    }

    constructor(context: Context, path: String) : this(context, path, Relay())

    /** The path whose folder the new name is checked in. */
    var fileName: String = path

    var callback: Listener? = null

    init {
        relay.dialog = this
        autoClose = false
        textProvider = { PdfFileHelper.removeExtension(PdfFileHelper.getFileName(path)) }
        validator = { name -> ActionDispatcher3(this, 4).invoke(name) as Boolean }
    }

    fun close() {
        finishProgress()
        dismiss()
    }

    /** A rename that failed leaves the dialog open for another name. */
    fun refresh() {
        finishProgress()
    }

    private class Relay : ResultCallback {
        var dialog: RenameDialog2? = null

        override fun onResult(text: String, changed: Boolean) {
            dialog?.callback?.onRenamed(text, changed)
        }
    }
}
