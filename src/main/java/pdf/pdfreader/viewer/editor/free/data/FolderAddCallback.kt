package pdf.pdfreader.viewer.editor.free.data

/** Hears that adding a folder to the repository's folder list is over (added, present or failed). */
fun interface FolderAddCallback {
    fun invoke()
}
