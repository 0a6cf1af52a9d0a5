package model

/**
 * An entry of a folder list: a file (type 0), a folder (type 1) or an ad slot (type 2).
 */
interface FolderItem {
    fun getEntityId(): Long

    fun entityType(): Int

    val filePath: String?

    fun setReaderHighlightOnce(highlightOnce: Boolean)

    fun isReaderHighlightOnce(): Boolean
}
