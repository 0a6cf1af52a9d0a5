package pdf.pdfreader.viewer.editor.free.feature.recycle.db

import androidx.sqlite.SQLiteConnection
import app.callback.ReaderUtils
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem

/**
 * RecycleBinDaoImpl.findAllByPath's query: the recycle-bin rows under [parentPath], read column by
 * column into items. Copied from app.ui.CallbackDispatcher3 kind 20, which stays out of the build.
 */
class RecycleBinPathQuery(private val parentPath: String?) : (SQLiteConnection) -> List<RecycleBinItem> {
    override fun invoke(p1: SQLiteConnection): List<RecycleBinItem> {
        val connection = p1
        val stmt = connection.prepare(kotlin.collections.i_2.k("", ""))
        val keyword = parentPath
        val result = ArrayList<RecycleBinItem>()
        try {
            if (keyword == null) stmt.bindNull(1) else stmt.bindText(1, keyword)
            val colId = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colEntryId = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colOriginalEntryId = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colOriginalPath = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colOriginalRelativePath = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colName = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colUri = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", "5sWphitZ"))
            val colEntrySize = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colEntryLastModified = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colOriginalLastModified = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colType = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colOriginalFolderId = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colOriginalFolderIdAlt = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colPath = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colRelativePath = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colOriginalName = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colDeletionTime = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colExpiredAt = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colOriginalModifiedTime = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colDrawable = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colIsDirectory = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colIsRecycled = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colIsFolder = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            val colIsMarked = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
            while (stmt.step()) {
                val item = RecycleBinItem()
                item.id = stmt.getLong(colId)
                item.entryId = if (stmt.isNull(colEntryId)) null else stmt.getText(colEntryId)
                item.originalEntryId = if (stmt.isNull(colOriginalEntryId)) null else stmt.getText(colOriginalEntryId)
                item.originalPath = if (stmt.isNull(colOriginalPath)) null else stmt.getText(colOriginalPath)
                item.originalRelativePath = if (stmt.isNull(colOriginalRelativePath)) null else stmt.getText(colOriginalRelativePath)
                item.name = if (stmt.isNull(colName)) null else stmt.getText(colName)
                item.uri = if (stmt.isNull(colUri)) null else stmt.getText(colUri)
                item.entrySize = stmt.getLong(colEntrySize)
                item.entryLastModified = stmt.getLong(colEntryLastModified)
                item.originalLastModified = stmt.getLong(colOriginalLastModified)
                item.type = if (stmt.isNull(colType)) null else stmt.getText(colType)
                item.originalFolderFlag = stmt.getLong(colOriginalFolderId).toInt() != 0
                item.originalFolderIndex = stmt.getLong(colOriginalFolderIdAlt).toInt()
                item.path = if (stmt.isNull(colPath)) null else stmt.getText(colPath)
                item.relativePathFlag = stmt.getLong(colRelativePath).toInt() != 0
                item.originalName = if (stmt.isNull(colOriginalName)) null else stmt.getText(colOriginalName)
                item.deletionTime = if (stmt.isNull(colDeletionTime)) null else stmt.getText(colDeletionTime)
                item.expiredAt = if (stmt.isNull(colExpiredAt)) null else stmt.getText(colExpiredAt)
                item.originalModifiedTime = stmt.getLong(colOriginalModifiedTime).toInt()
                item.drawable = stmt.getLong(colDrawable).toInt()
                item.directoryState = stmt.getLong(colIsDirectory).toInt()
                item.isRecycled = stmt.getLong(colIsRecycled).toInt() != 0
                item.isFolder = stmt.getLong(colIsFolder).toInt() != 0
                item.isMarked = stmt.getLong(colIsMarked).toInt() != 0
                result.add(item)
            }
        } finally {
            stmt.close()
        }
        return result
    }
}
