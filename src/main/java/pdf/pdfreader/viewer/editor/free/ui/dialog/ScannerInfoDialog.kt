package pdf.pdfreader.viewer.editor.free.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialog
import app.ui.DismissDispatcher
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.analytics.EventLogger
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * Offers the scanner app for the scan or OCR entry of the tools: its action opens the app's store
 * page (ViewActionHandler2 kind 3, copied), the close button shuts the sheet, and a sheet
 * closed without the action is logged (DismissDispatcher 0).
 */
class ScannerInfoDialog(context: Context, var scannerType: ScannerType) : BaseDialog(context) {
    enum class ScannerType { SCANNER, OCR }

    /** The user took the action before the sheet closed. */
    @JvmField
    var actionTaken = false

    /** The entry that opened the sheet, as the events name it. */
    fun getTrackingLabel(): String = scannerType.name.lowercase()

    override fun getLayoutId(): Int = R.layout.dialog_scanner_info

    override fun bindViews() {
        actionTaken = false
        val ocr = scannerType == ScannerType.OCR
        findViewById<ImageView>(R.id.scanner_info_icon)?.setImageResource(if (ocr) R.drawable.ic_tools_ocr else R.drawable.ic_tools_scan)
        findViewById<TextView>(R.id.scanner_info_title)?.setText(if (ocr) R.string.ocr_to_pdf else R.string.pdf_scanner)
        findViewById<TextView>(R.id.scanner_info_action)?.setOnViewClick {
            // ViewActionHandler2 kind 3, copied; that dispatcher stays out of the build.
            val d = this
            d.actionTaken = true
            EventLogger.logEventDetail(d.context, i_2.k("", ""), i_2.k("", ""), d.getTrackingLabel(), false)
            val ctx = it.context
            val local = i_2.k("", "")
            try {
                val uri = Uri.parse(i_2.k("", "") + local)
                val intent = Intent(i_2.k("", ""), uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                var enabled = false
                try {
                    enabled = ctx.packageManager.getApplicationInfo(i_2.k("", ""), 0).enabled
                } catch (_: PackageManager.NameNotFoundException) {
                }
                if (enabled) intent.setPackage(i_2.k("", ""))
                ctx.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            d.dismiss()
        }
        findViewById<ImageView>(R.id.scanner_info_close)?.setOnViewClick { dismiss() } // copied from app.ui.ActionDispatcher2 kind 3, which stays out of the build
        setOnDismissListener(DismissDispatcher(this, 0))
    }
}
