package pdf.pdfreader.viewer.editor.free.feature.folder.data

import model.FolderItem
import java.io.Serializable

/**
 * Placeholder entity that marks an ad slot among the folder entries.
 */
class AdPlaceholderEntity : FolderItem, Serializable {
    /**
     * All placeholders share id -1, so ids cannot tell ad slots apart.
     */
    override fun getEntityId() = AD_PLACEHOLDER_ID

    // 2 identifies an ad placeholder entry
    override fun entityType() = 2
    override val filePath: String?
        get() = null
    /**
     * Highlight flag is ignored; reads always return false.
     */
    override fun setReaderHighlightOnce(highlightOnce: Boolean) {}
    override fun isReaderHighlightOnce() = false

    companion object {
        const val AD_PLACEHOLDER_ID = -1L
        private const val serialVersionUID = 1L
    }
}
