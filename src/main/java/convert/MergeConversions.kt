package convert

import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData

/**
 * A file of the merge list from its decrypt answer (OldSearchMergeCallback): the document, whether it
 * took a password, its decrypted copy and that password, under the document's id.
 */
fun DecryptContainer.toMergePdfData(): MergePdfData =
    MergePdfData(pdfPreviewEntity, password.isNotEmpty(), newPath, password, pdfPreviewEntity.id)
