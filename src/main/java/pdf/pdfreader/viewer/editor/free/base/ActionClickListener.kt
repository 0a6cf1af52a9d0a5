package pdf.pdfreader.viewer.editor.free.base

/** The action that a confirm toast's button runs (FolderDialogs.showConfirmDialog). */
fun interface ActionClickListener {
    fun invoke()
}
