package app.db2

import androidx.sqlite.SQLiteConnection
import app.callback.ReaderUtils
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * PdfPreviewDaoImpl.getByNameAndDirectory's query: the first row named [name] in [parentPath],
 * read column by column into an entity, or null. Copied from language.TaskLambda kind 1, which
 * stays out of the build.
 */
class PdfPreviewByNameAndDirectoryQuery(private val name: String?, private val parentPath: String) : (SQLiteConnection) -> PdfPreviewEntity? {
    override fun invoke(p1: SQLiteConnection): PdfPreviewEntity? {
        val query = p1.prepare(i_2.k("", ""))
        try {
            val firstValue = name
            if (firstValue == null) {
                query.bindNull(1)
            } else {
                query.bindText(1, firstValue)
            }
            query.bindText(2, parentPath)
            val columnIndexOrThrow = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow2 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow3 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow4 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow5 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow6 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow7 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow8 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow9 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow10 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow11 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow12 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow13 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow14 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow15 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow16 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow17 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow18 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow19 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow20 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow21 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow22 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow23 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow24 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow25 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow26 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow27 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow28 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val columnIndexOrThrow29 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
            val pdfPreviewEntity: PdfPreviewEntity?
            if (query.step()) {
                pdfPreviewEntity = PdfPreviewEntity()
                pdfPreviewEntity.setId(query.getLong(columnIndexOrThrow))
                pdfPreviewEntity.setDate(query.getLong(columnIndexOrThrow2))
                pdfPreviewEntity.setFavorite(query.getLong(columnIndexOrThrow3).toInt())
                pdfPreviewEntity.setFavoriteDate(query.getLong(columnIndexOrThrow4))
                pdfPreviewEntity.setName(if (query.isNull(columnIndexOrThrow5)) null else query.getText(columnIndexOrThrow5))
                pdfPreviewEntity.setPage(query.getLong(columnIndexOrThrow6).toInt())
                pdfPreviewEntity.setPath(if (query.isNull(columnIndexOrThrow7)) null else query.getText(columnIndexOrThrow7))
                pdfPreviewEntity.setRecent(query.getLong(columnIndexOrThrow8).toInt())
                pdfPreviewEntity.setRecentDate(query.getLong(columnIndexOrThrow9))
                pdfPreviewEntity.setSize(query.getLong(columnIndexOrThrow10))
                pdfPreviewEntity.setUpdateAt(query.getLong(columnIndexOrThrow11))
                pdfPreviewEntity.setOtherStrOne(if (query.isNull(columnIndexOrThrow12)) null else query.getText(columnIndexOrThrow12))
                pdfPreviewEntity.setOtherStrTwo(if (query.isNull(columnIndexOrThrow13)) null else query.getText(columnIndexOrThrow13))
                pdfPreviewEntity.setOtherStrThree(if (query.isNull(columnIndexOrThrow14)) null else query.getText(columnIndexOrThrow14))
                pdfPreviewEntity.setOtherStrAll(if (query.isNull(columnIndexOrThrow15)) null else query.getText(columnIndexOrThrow15))
                pdfPreviewEntity.setOtherBoolOne(query.getLong(columnIndexOrThrow16).toInt() != 0)
                pdfPreviewEntity.setOtherBoolTwo(query.getLong(columnIndexOrThrow17).toInt() != 0)
                pdfPreviewEntity.setOtherBoolThree(query.getLong(columnIndexOrThrow18).toInt() != 0)
                pdfPreviewEntity.setOtherBoolFour(query.getLong(columnIndexOrThrow19).toInt() != 0)
                pdfPreviewEntity.setOtherIntOne(query.getLong(columnIndexOrThrow20).toInt())
                pdfPreviewEntity.setOtherIntTwo(query.getLong(columnIndexOrThrow21).toInt())
                pdfPreviewEntity.setOtherIntThree(query.getLong(columnIndexOrThrow22).toInt())
                pdfPreviewEntity.setOtherIntFour(query.getLong(columnIndexOrThrow23).toInt())
                pdfPreviewEntity.setOtherLongOne(query.getLong(columnIndexOrThrow24))
                pdfPreviewEntity.setOtherLongTwo(query.getLong(columnIndexOrThrow25))
                pdfPreviewEntity.setOtherLongThree(query.getLong(columnIndexOrThrow26))
                pdfPreviewEntity.setOtherLongFour(query.getLong(columnIndexOrThrow27))
                pdfPreviewEntity.setDeleted(query.getLong(columnIndexOrThrow28).toInt())
                pdfPreviewEntity.setDeletedTime(query.getLong(columnIndexOrThrow29))
            } else {
                pdfPreviewEntity = null
            }
            return pdfPreviewEntity
        } finally {
            query.close()
        }
    }
}
