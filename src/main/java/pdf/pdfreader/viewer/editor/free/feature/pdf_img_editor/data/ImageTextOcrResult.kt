package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data

import android.graphics.Rect

/** One recognised block of an edited image: its text type or line, its lines (or words) and the box around them. */
data class ImageTextOcrResult(
    val line: String,
    val words: List<ImageTextOCRBlock>,
    val lineRect: Rect,
)
