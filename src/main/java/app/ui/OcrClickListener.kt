package app.ui

import android.view.View
import app.ads2.PrefsHelper
import app.ads2.ViewClickListener

/**
 * The preview menu sheet's OCR item: its red dot is cleared (as the watermark item clears its
 * own), the reader's own OCR action runs (pdfview.OcrClickListener: OCR page selection from the
 * shown page; the sheet's item is no PageView) and the sheet closes, as its other items do.
 */
class OcrClickListener(private val sheet: PreviewMenuSheet) : ViewClickListener() {
    override fun onViewClick(view: View) {
        PrefsHelper.setRedDotShown(sheet.context, "ocr_update_red_dot_in_175", false)
        sheet.actionListener?.let {
            pdf.pdfreader.viewer.editor.free.pdfview.OcrClickListener(it.activity, view).onViewClick(view)
        }
        sheet.cancel()
    }
}
