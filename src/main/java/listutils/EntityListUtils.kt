package listutils

import app.util.PdfUtils
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** The file lists' lookups of one document's row, matched by id or by path. */
object EntityListUtils {

    /** The list's row of [entity], or null. */
    @JvmStatic
    fun findSame(list: List<PdfPreviewEntity>, entity: PdfPreviewEntity): PdfPreviewEntity? =
        PdfUtils.findEntityById(list, entity)

    /** Puts [entity] in the place of its row; a list without its row stays as it is. */
    @JvmStatic
    fun replaceSame(list: MutableList<PdfPreviewEntity>, entity: PdfPreviewEntity) {
        val found = findSame(list, entity) ?: return
        list[list.indexOf(found)] = entity
    }
}
