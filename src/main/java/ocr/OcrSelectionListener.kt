package ocr

import java.util.LinkedHashMap

import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.MultiEditData
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView

interface OcrSelectionListener {
    fun onWordSelected(
        index: Int,
        word: String,
        text: String,
        selectionRange: OCRSelectionOverlayView.SelectionRange?,
        rect: IntArray,
    )

    fun onSelectionSaved(selectionRange: OCRSelectionOverlayView.SelectionRange?)

    fun onDismiss()

    fun onRegionsChanged(
        selectionRange: OCRSelectionOverlayView.SelectionRange?,
        regions: LinkedHashMap<*, *>,
        allText: String,
        rect1: IntArray,
    )

    fun getIconRes(): Int

    fun onResultReady(
        editData: MultiEditData?,
        selectionRange: OCRSelectionOverlayView.SelectionRange?,
    )
}
