package app.ui

import android.content.Context
import app.ads2.Logger2
import app.ui.InputDialog.ResultCallback
import java.io.File
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils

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
        validator = { name -> nameExists(name) }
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

    /** Whether [text] already names a file of the same type beside this one: kind 4 of app.ui's third action dispatcher, copied (that dispatcher stays out of the build). */
    private fun nameExists(text: String): Boolean {
        val dialog = this
        var exists = false
        if (dialog.fileName.isNotEmpty()) {
            var path: String = dialog.fileName
            val name = path.substring(path.lastIndexOf(i_2.k("", "")) + 1)
            path = path.removeSuffix("/$name")
            val suffix = PathUtils.getFileExtension(dialog.fileName)
            if (suffix.isNotEmpty() && File(path + File.separator + text + "." + suffix).exists()) {
                exists = true
            }
            Logger2.log("path:$path" + File.separator + "$text." + "$suffix,isExit:$exists")
        }
        return exists
    }
}
