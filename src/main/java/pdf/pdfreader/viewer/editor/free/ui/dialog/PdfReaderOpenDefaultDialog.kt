package pdf.pdfreader.viewer.editor.free.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import dialog.BaseOpenDialog
import pdf.pdfreader.viewer.editor.free.R

/**
 * Asks the user to make the program the default opener of a file type (1: PDF). "Set" opens the
 * system's default-apps settings; [onDone] runs whenever the dialog goes away.
 */
class PdfReaderOpenDefaultDialog(
    activity: Activity,
    private val fileType: Int,
    private val from: String,
    private val onDone: Runnable?
) : BaseOpenDialog(activity) {

    override fun createDialog(): Dialog {
        val appName = activity.getString(R.string.app_name)
        return AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.open_default_title, appName))
            .setMessage(activity.getString(R.string.open_default_message, appName))
            .setPositiveButton(R.string.open_default_set) { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
            }
            .setNegativeButton(R.string.open_default_not_now, null)
            .setOnDismissListener { onDone?.run() }
            .create()
    }

    companion object {
        /** A debug choice of the dialog to show ("default_set...", "default_clear..."), or "" for none. */
        private var forced = ""

        @JvmStatic
        fun setValue(value: String) {
            forced = value
        }

        /** 1 for a PDF, 0 for a file that gets no opener dialog. */
        fun getFileType(path: String?): Int = if (path != null && path.endsWith(".pdf", true)) 1 else 0

        /** The package that opens a file of [fileType] without asking, or null when none does. */
        fun defaultOpener(context: Context, fileType: Int): String? {
            if (fileType != 1) return null
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://default/file.pdf"), "application/pdf")
            val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
            // The system's chooser answers when no app is the default.
            return info?.packageName?.takeIf { it != "android" }
        }

        /**
         * 3: nothing to ask (the program is already the default, or the type has no dialog);
         * 2: another app is the default (the clear-default dialog); 1: no default (the set-default dialog).
         * The state is read anew each time, [afterReturn] (back from the settings) or not.
         */
        fun checkShowType(context: Context, fileType: Int, afterReturn: Boolean): Int {
            if (forced.startsWith("default_clear")) return 2
            if (forced.startsWith("default_set")) return 1
            val opener = defaultOpener(context, fileType)
            return when {
                fileType == 0 || opener == context.packageName -> 3
                opener != null -> 2
                else -> 1
            }
        }
    }
}
