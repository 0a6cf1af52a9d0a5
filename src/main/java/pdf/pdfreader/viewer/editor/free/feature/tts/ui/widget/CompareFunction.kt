package pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget

/** A two-argument ordering function: its result, a Number, orders the two values (FunctionComparator). */
fun interface CompareFunction {
    fun invoke(a: Any?, b: Any?): Any?
}
