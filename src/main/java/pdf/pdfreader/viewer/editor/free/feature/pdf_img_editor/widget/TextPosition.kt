/*
 * Immutable pair of line and word indices, compared and hashed by value.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget

/**
 * 文本位置数据类
 */
data class TextPosition(val line: Int, val word: Int) {
    override fun toString(): String = "Pos(line=$line, word=$word)"
}
