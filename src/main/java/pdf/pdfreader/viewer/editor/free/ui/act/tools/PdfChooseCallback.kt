/*
 * Acts as a one-argument function for PDFChooseActivity. Type 0 shows the unfiltered list and
 * returns Unit. Any other type returns whether the given PdfPreviewEntity can be chosen.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.ads2.AdConfigPrefs
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2

class PdfChooseCallback(val activity: PDFChooseActivity, val type: Int) : (Any?) -> Any {
  override fun invoke(args: Any?): Any {
    when (type) {
      0 -> {
        this.activity.showUnfilteredList()
        return Unit
      }

      else -> {
        val recent = args as PdfPreviewEntity
        var enabled = false
        // Entries with isOtherBoolOne set are never enabled. The limit is in megabytes, so a limit
        // of 10 allows files up to 10485760 bytes.
        if (!recent.isOtherBoolOne) {
          val fileSize: Long = recent.size
          // Files above the size limit are disabled while the limit is active.
          if (!AiHelper2.sizeLimitEnabled || fileSize <= AdConfigPrefs.getFileSizeLimitMb(this.activity) * 1024 * 1024) {
            enabled = true
          }
        }
        return enabled
      }
    }
  }
}
