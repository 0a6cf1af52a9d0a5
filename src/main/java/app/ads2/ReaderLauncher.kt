package app.ads2

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dispatch2.ProgressDialogHolder
import app.progress.DocumentLoader
import app.ui.ProgressDialog2
import java.io.File

/**
 * Prints an office document: [DocumentLoader] writes it as a PDF into the cache (its read-only
 * mode: the PDF stays there for the print service, not saved to the documents) while a
 * [ProgressDialog2] shows how far it got; [ProgressDialogHolder] answers the loader and hands the
 * PDF to the print service. One print runs at a time.
 */
class ReaderLauncher {
    @JvmField
    var progressDialog: ProgressDialog2? = null

    @JvmField
    var loading = false

    @JvmField
    var loader: DocumentLoader? = null

    /** Starts printing the document at [path] (opened from [uri]) unless a print is running. */
    fun launch(activity: FragmentActivity, uri: Uri?, path: String) {
        if (loading) return
        loading = true
        val dialog = ProgressDialog2(activity) { done, _ -> "$done%" }
        progressDialog = dialog
        dialog.show()
        val listener = ProgressDialogHolder()
        listener.controller = activity
        listener.imageView = activity
        listener.root = this
        val targetDir = File(activity.cacheDir, PRINT_DIR).apply { mkdirs() }.absolutePath
        loader = DocumentLoader(activity, targetDir, true, false, listener, null).also { it.open(path) }
    }

    /** Stops a running print and closes its progress (the screen that started it is going). */
    fun clear() {
        loader?.cancel(false)
        release(this)
        progressDialog?.dismiss()
        progressDialog = null
        loading = false
    }

    companion object {
        private const val PRINT_DIR = "print"

        @Volatile
        private var launcher: ReaderLauncher? = null

        @JvmStatic
        fun getInstance(): ReaderLauncher =
            launcher ?: synchronized(this) { launcher ?: ReaderLauncher().also { launcher = it } }

        @JvmStatic
        fun instance(): ReaderLauncher = getInstance()

        /** Forgets the loader of a print that ended. */
        @JvmStatic
        fun release(launcher: ReaderLauncher) {
            launcher.loader = null
        }
    }
}
