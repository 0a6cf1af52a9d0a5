package preview

import pdf.pdfreader.viewer.editor.free.data.FileRepository

/**
 * A document's saved state strings changed (the reader's page record, its reflow choice): the
 * in-memory list of documents takes them, so the lists show the new state before the database
 * write lands.
 */
object PreviewNotifier {
    @JvmStatic
    fun notifyUpdated(id: Long, otherStrOne: String, otherStrTwo: String) {
        val previews = FileRepository.getPdfPreviews()
        synchronized(previews) {
            previews.filter { it.id == id }.forEach {
                it.otherStrOne = otherStrOne
                it.otherStrTwo = otherStrTwo
            }
        }
    }
}
