package res

import pdf.pdfreader.viewer.editor.free.R

/** The attribute arrays that the program's custom views read their XML attributes through. */
object Styleable {
    @JvmField
    val PageStyleView: IntArray = R.styleable.PageStyleView

    @JvmField
    val StatusBarBackgroundView: IntArray = R.styleable.StatusBarBackgroundView
}
