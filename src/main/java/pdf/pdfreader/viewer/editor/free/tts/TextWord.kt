package pdf.pdfreader.viewer.editor.free.tts

import android.graphics.RectF
import lib.zj.pdfeditor.TextChar

/**
 * One word of a page's text: its letters and the box around them, in page coordinates.
 */
class TextWord : RectF() {
    var w: String = ""

    fun add(tc: TextChar) {
        if (w.isEmpty()) set(tc) else union(tc)
        w += tc.c
    }
}
