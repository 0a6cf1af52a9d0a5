/*
 * A predicate that is true when a merge entry has the same id as the given preview entity, usable
 * wherever a (MergePdfData) -> Boolean is expected.
 */
package pdf.pdfreader.viewer.editor.free.ui.adapter

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData

private class EntityMatchFilter(private val entity: PdfPreviewEntity) : (MergePdfData) -> Boolean {
    override fun invoke(data: MergePdfData): Boolean {
        return data.id == entity.id
    }
}
