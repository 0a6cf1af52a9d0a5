package pdf.pdfreader.viewer.editor.free.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import dialog.BaseOpenDialog
import pdf.pdfreader.viewer.editor.free.R

/**
 * Another app opens files of [fileType] without asking: this names it and opens its settings,
 * where its defaults are cleared. [onClearListener] runs whenever the dialog goes away.
 */
class PdfReaderOpenClearDialog(activity: Activity, private val fileType: Int) : BaseOpenDialog(activity) {
    @JvmField
    var onClearListener: Runnable? = null

    override fun createDialog(): Dialog {
        val opener = PdfReaderOpenDefaultDialog.defaultOpener(activity, fileType)
        val pm = activity.packageManager
        val openerName = opener?.let { runCatching { pm.getApplicationLabel(pm.getApplicationInfo(it, 0)) }.getOrNull() } ?: opener ?: ""
        return AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.open_default_clear_message, openerName, activity.getString(R.string.app_name)))
            .setPositiveButton(R.string.open_default_settings) { _, _ ->
                if (opener != null) {
                    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", opener, null)))
                }
            }
            .setNegativeButton(R.string.open_default_not_now, null)
            .setOnDismissListener { onClearListener?.run() }
            .create()
    }
}
