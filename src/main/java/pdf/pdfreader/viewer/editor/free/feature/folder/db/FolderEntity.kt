/*
 * Represents a folder entry in the folder list as a FolderItem, carrying its path, child counts,
 * size and timestamps. Entity type 1 sets it apart from the ad placeholder's 2, filePath returns
 * folderPath, and the reader highlight flag is kept in the highlightOnce field.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.db

import model.FolderItem
import java.io.Serializable

class FolderEntity : FolderItem, Serializable {
    var id: Long = 0
    var parentPath: String = ""
    var folderPath: String = ""
    var folderName: String = ""

    var highlightOnce: Boolean = false

    var fileSize: Long = 0
    var childFileSize: Int = 0
    var childFolderSize: Int = 0
    var createTime: Long = 0
    var lastModified: Long = 0
    var lastViewed: Long = 0
    var isExtendedBooleanFieldsOne: Boolean = false
    var isExtendedBooleanFieldsTwo: Boolean = false
    var isExtendedBooleanFieldsThree: Boolean = false
    var isExtendedBooleanFieldsFour: Boolean = false
    var extendedIntFieldsTwo: Int = 0
    var extendedIntFieldsThree: Int = 0
    var extendedIntFieldsFour: Int = 0
    var extendedFieldsOne: String = ""
    var extendedFieldsTwo: String = ""
    var extendedFieldsThree: String = ""
    var extendedFieldsFour: String = ""

    /**
     * An unset id stays 0, which never matches the ad placeholder's -1.
     */
    override fun getEntityId() = id

    // 1 identifies a folder entry
    override fun entityType() = 1
    override val filePath: String
        get() = folderPath
    /**
     * Only the two child counts decide emptiness and fileSize is ignored, so 0 folders plus 0
     * files gives true while 1 file gives false.
     */
    fun isEmpty() = childFolderSize + childFileSize == 0

    override fun setReaderHighlightOnce(highlightOnce: Boolean) {
        this.highlightOnce = highlightOnce
    }

    override fun isReaderHighlightOnce() = highlightOnce
}
