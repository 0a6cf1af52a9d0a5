package app.data

import androidx.sqlite.SQLiteConnection
import app.callback.ReaderUtils
import kotlin.collections.i_2

/**
 * TranslateDaoImpl.getAll's query: every stored upload row, read column by column. Copied from
 * kind 0 of this package's first-commit lambda dispatcher, which stays out of the build.
 */
class RemoteInfoQuery : (SQLiteConnection) -> List<RemoteInfo> {
    override fun invoke(p1: SQLiteConnection): List<RemoteInfo> {
        val st = p1.prepare(i_2.k("", ""))
        val list = mutableListOf<RemoteInfo>()
        try {
            val colId = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colPath = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colTitle = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colFolder = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colThumb = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colUri = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colMime = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colHash = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colSource = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colOwner = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colNote = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colPages = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colRot = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colExtra = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colTag = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colSize = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colModified = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colLabel = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colLabelSec = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colCaption = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colDesc = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colComment = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colWidth = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colHeight = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colDpi = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colFav1 = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colFav2 = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            val colFav3 = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
            while (st.step()) {
                val r = RemoteInfo()
                r.id = st.getLong(colId)
                r.path = if (st.isNull(colPath)) null else st.getText(colPath)
                r.cachePath = if (st.isNull(colTitle)) null else st.getText(colTitle)
                r.originName = if (st.isNull(colFolder)) null else st.getText(colFolder)
                r.uniqueName = if (st.isNull(colThumb)) null else st.getText(colThumb)
                r.uploadUrl = if (st.isNull(colUri)) null else st.getText(colUri)
                r.buck = if (st.isNull(colMime)) null else st.getText(colMime)
                r.pack = if (st.isNull(colHash)) null else st.getText(colHash)
                r.area = if (st.isNull(colSource)) null else st.getText(colSource)
                r.add = if (st.isNull(colOwner)) null else st.getText(colOwner)
                r.oth = if (st.isNull(colNote)) null else st.getText(colNote)
                r.needInsert = st.getLong(colPages).toInt()
                r.translateMode = st.getLong(colRot).toInt()
                r.sourceLanguage = if (st.isNull(colExtra)) null else st.getText(colExtra)
                r.targetLanguage = if (st.isNull(colTag)) null else st.getText(colTag)
                r.originLastModified = st.getLong(colSize)
                r.createTime = st.getLong(colModified)
                r.remoteId = if (st.isNull(colLabel)) null else st.getText(colLabel)
                r.language = if (st.isNull(colLabelSec)) null else st.getText(colLabelSec)
                r.extendedFieldsOne = if (st.isNull(colCaption)) null else st.getText(colCaption)
                r.extendedFieldsTwo = if (st.isNull(colDesc)) null else st.getText(colDesc)
                r.extendedFieldsThree = if (st.isNull(colComment)) null else st.getText(colComment)
                r.pageCount = st.getLong(colWidth).toInt()
                r.extendedIntFieldsOne = st.getLong(colHeight).toInt()
                r.extendedIntFieldsTwo = st.getLong(colDpi).toInt()
                r.extendedBooleanFieldsOne = st.getLong(colFav1).toInt() != 0
                r.extendedBooleanFieldsTwo = st.getLong(colFav2).toInt() != 0
                r.extendedBooleanFieldsThree = st.getLong(colFav3).toInt() != 0
                list.add(r)
            }
        } finally {
            st.close()
        }
        return list
    }
}
