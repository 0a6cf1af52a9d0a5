package pdf.pdfreader.viewer.editor.free.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialog
import app.ui.DismissDispatcher
import app.ui.ViewActionHandler2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * Offers the scanner app for the scan or OCR entry of the tools: its action opens the app's store
 * page (ViewActionHandler2 3), the close button shuts the sheet, and a sheet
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
        findViewById<TextView>(R.id.scanner_info_action)?.setOnViewClick(ViewActionHandler2(this, 3))
        findViewById<ImageView>(R.id.scanner_info_close)?.setOnViewClick { dismiss() } // copied from app.ui.ActionDispatcher2 kind 3, which stays out of the build
        setOnDismissListener(DismissDispatcher(this, 0))
    }
}
