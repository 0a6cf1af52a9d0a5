package pdf.pdfreader.viewer.editor.free.utils.extension

/** Hears each value of an observed event (ObserverExtensions.observe). */
fun interface EventCallback {
    fun onEvent(param: Any?)
}
