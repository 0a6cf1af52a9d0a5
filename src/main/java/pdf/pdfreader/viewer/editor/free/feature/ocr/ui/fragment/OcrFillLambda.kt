/*
 * Fills the result screen from one OcrImage. Text that is already recognized is shown directly.
 * Otherwise, stored or freshly computed result lines are joined and shown. Separate empty and
 * error layouts are used when there are no lines or no results. currentItem tracks the image whose
 * text is on screen and is cleared in both failure cases.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import analytics.EventLogger
import android.content.Context
import android.view.View
import app.binding.ResultBinding
import kotlin.collections.i_2
import app.ocr.model.OcrImage
import support.EventOutlines

internal suspend fun fillOcrText(
    fragment: OCRResultFragment,
    ocrImage: OcrImage,
    localContext: Context
) {
    // Fast path: there is no OCR run and no timing event when the text already exists.
    val recognizedText = ocrImage.recognizedText
    if (recognizedText != null) {
        fragment.currentItem = ocrImage
        OCRResultFragment.showResultText(fragment, recognizedText)
        return
    }
    // Runs OCR only when the image carries no stored results.
    val results = ocrImage.results ?: fragment.viewModel.doOCR(localContext, ocrImage)
        .results
    if (results != null) {
        // A positive timestamp means a loading dialog was shown; the elapsed time is logged and
        // the timestamp reset, so later fills do not log it again.
        if (fragment.timestamp > 0) {
            EventLogger.logSizeBucket(System.currentTimeMillis() - fragment.timestamp)
            fragment.timestamp = 0
        }
        if (!results.isEmpty()) {
            // Each line gets a trailing newline, so results "A" and "B" give "A\nB\n".
            val sb = StringBuilder()
            for (result in results) {
                sb.append(result.line).append("\n")
            }
            fragment.currentItem = ocrImage
            OCRResultFragment.showResultText(fragment, sb.toString())
        } else {
            // The event is skipped when its key is already in sentKeys.
            val sentKeys = EventLogger.sentKeys
            if (!sentKeys.contains(i_2.k("", ""))) {
                val context = EventOutlines.markSent("", "", sentKeys)
                EventLogger.logEvent(
                    context,
                    EventOutlines.categoryFor("", "", context, "", ""),
                    i_2.k("", "")
                )
            }
            // For empty results, it clears and hides the edit text and shows the empty layout
            // instead of the error layout.
            fragment.currentItem = null
            (fragment.binding as ResultBinding).resultEditText.setText("")
            (fragment.binding as ResultBinding).resultEditText.visibility = View.GONE
            (fragment.binding as ResultBinding).emptyLayout.visibility = View.VISIBLE
            (fragment.binding as ResultBinding).errorLayout.visibility = View.GONE
        }
    } else {
        // Null results switch to the error layout with a fixed message resource.
        EventLogger.logFirstOnce()
        fragment.currentItem = null
        (fragment.binding as ResultBinding).resultEditText.setText("")
        (fragment.binding as ResultBinding).resultEditText.visibility = View.GONE
        (fragment.binding as ResultBinding).emptyLayout.visibility = View.GONE
        (fragment.binding as ResultBinding).errorText.setText(2131953536)
        (fragment.binding as ResultBinding).errorLayout.visibility = View.VISIBLE
        EventLogger.logKeyTwoOnce(i_2.k("", ""))
    }
}
