package loader

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * Hears the documents that a FileRepository load brings (startActivityLoadC, startContextLoad,
 * startFolderLoad); a load asked for while another runs is kept as FileRepository.pendingLoadTask
 * and hears the same list. [arity] is the number its subclasses are built with.
 */
abstract class EntityMapper(@JvmField val arity: Int) {
    abstract fun onLoaded(list: List<@JvmSuppressWildcards PdfPreviewEntity>)
}
