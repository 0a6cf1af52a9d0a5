package app.db2

import androidx.sqlite.SQLiteConnection
import app.callback.ReaderUtils
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * PdfPreviewDaoImpl.getByContentUri's query: the first row for [contentUri], read column by column
 * into an entity, or null. Copied from app.ui.ActionDispatcher2 kind 12, which stays out of the
 * build.
 */
class PdfPreviewByContentUriQuery(private val contentUri: String?) : (SQLiteConnection) -> PdfPreviewEntity? {
    override fun invoke(p1: SQLiteConnection): PdfPreviewEntity? {
        val statement = p1.prepare(
            kotlin.collections.i_2.k("", ""))
        val key = contentUri
        try {
            if (key == null) statement.bindNull(1)
            else statement.bindText(1, key)
            val idIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val dateIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val favoriteIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val favoriteDateIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val nameIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val pageIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val pathIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val recentIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val recentDateIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val sizeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val updateAtIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherStrOneIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherStrTwoIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherStrThreeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherStrAllIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherBoolOneIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherBoolTwoIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherBoolThreeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherBoolFourIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherIntOneIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherIntTwoIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherIntThreeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherIntFourIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherLongOneIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherLongTwoIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherLongThreeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val otherLongFourIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            val deletedIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", "C1HPacc8"))
            val deletedTimeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
            if (statement.step()) {
                return PdfPreviewEntity().also {
                    it.id = statement.getLong(idIndex)
                    it.date = statement.getLong(dateIndex)
                    it.favorite = statement.getLong(favoriteIndex).toInt()
                    it.favoriteDate = statement.getLong(favoriteDateIndex)
                    it.name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                    it.page = statement.getLong(pageIndex).toInt()
                    it.path = if (statement.isNull(pathIndex)) null else statement.getText(pathIndex)
                    it.recent = statement.getLong(recentIndex).toInt()
                    it.recentDate = statement.getLong(recentDateIndex)
                    it.size = statement.getLong(sizeIndex)
                    it.updateAt = statement.getLong(updateAtIndex)
                    it.otherStrOne = if (statement.isNull(otherStrOneIndex)) null else statement.getText(otherStrOneIndex)
                    it.otherStrTwo = if (statement.isNull(otherStrTwoIndex)) null else statement.getText(otherStrTwoIndex)
                    it.otherStrThree = if (statement.isNull(otherStrThreeIndex)) null else statement.getText(otherStrThreeIndex)
                    it.otherStrAll = if (statement.isNull(otherStrAllIndex)) null else statement.getText(otherStrAllIndex)
                    it.isOtherBoolOne = statement.getLong(otherBoolOneIndex).toInt() != 0
                    it.isOtherBoolTwo = statement.getLong(otherBoolTwoIndex).toInt() != 0
                    it.isOtherBoolThree = statement.getLong(otherBoolThreeIndex).toInt() != 0
                    it.isOtherBoolFour = statement.getLong(otherBoolFourIndex).toInt() != 0
                    it.otherIntOne = statement.getLong(otherIntOneIndex).toInt()
                    it.otherIntTwo = statement.getLong(otherIntTwoIndex).toInt()
                    it.otherIntThree = statement.getLong(otherIntThreeIndex).toInt()
                    it.otherIntFour = statement.getLong(otherIntFourIndex).toInt()
                    it.otherLongOne = statement.getLong(otherLongOneIndex)
                    it.otherLongTwo = statement.getLong(otherLongTwoIndex)
                    it.otherLongThree = statement.getLong(otherLongThreeIndex)
                    it.otherLongFour = statement.getLong(otherLongFourIndex)
                    it.deleted = statement.getLong(deletedIndex).toInt()
                    it.deletedTime = statement.getLong(deletedTimeIndex)
                }
            } else return null
        } finally {
            statement.close()
        }
    }
}
