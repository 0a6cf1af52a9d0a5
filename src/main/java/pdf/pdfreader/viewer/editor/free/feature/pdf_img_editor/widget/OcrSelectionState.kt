package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget

import java.util.LinkedHashMap

/**
 * OCR选择相关的数据
 */
class OcrSelectionState(
    val overlayView: OCRSelectionOverlayView,
    val wordMap: LinkedHashMap<Int, MutableMap<Int, OCRSelectionOverlayView.OcrWordPosition>>,
    val selectedPosition: OCRSelectionOverlayView.OcrWordPosition,
    val selectedText: String
)
