package app.ui

import android.view.View
import app.ads2.PrefsHelper
import app.ads2.ViewClickListener
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity

/**
 * Clicks of the preview menu sheet, chosen by [kind]. 1 (its only caller's kind): the compress
 * item clears its red dot and opens the compress screen on the open document with the password
 * that opened it (as the old search screen opens it for a file), and the sheet closes.
 */
class CompressClickListener(private val sheet: PreviewMenuSheet, private val kind: Int) : ViewClickListener() {
    override fun onViewClick(view: View) {
        if (kind != 1) return
        PrefsHelper.setRedDotShown(sheet.context, "compress_pdf_red_dot_show_in_182", false)
        sheet.compressItem?.isRedDotVisible = false
        sheet.actionListener?.let {
            val activity = it.activity
            CompressPdfActivity.start(activity, sheet.previewEntity, null, activity.password, null)
        }
        sheet.cancel()
    }
}
