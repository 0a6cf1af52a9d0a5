package pdf.pdfreader.viewer.editor.free.utils.extension

/** What a lifecycle-bound collection ([collect]) does with each value of the flow. */
fun interface FlowBlock<T> {
    fun accept(value: T)
}
