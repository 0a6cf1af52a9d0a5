package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data

import android.graphics.RectF

/** The text edits asked of one image in one go: each word's box, its old and new text, where it is. */
data class MultiEditData(val items: List<EditItem>) {

    /**
     * One word (or selection) changed: [originalText] becomes [newText] in [rect]; the text is
     * anchored at ([anchorX], [anchorY]), the word being [wordIndex] of OCR line [lineIndex].
     */
    data class EditItem(
        val rect: RectF?,
        val originalText: String,
        val newText: String,
        val anchorX: Int,
        val anchorY: Int,
        val lineIndex: Int,
        val wordIndex: Int
    )
}
