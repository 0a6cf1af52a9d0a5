package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

object ThrowableHandler : (Throwable) -> Unit {
    // Nothing to release when the resumed continuation gets cancelled.
    override fun invoke(cause: Throwable) {
    }
}
