package pdf.pdfreader.viewer.editor.free.feature.compress

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType

/**
 * What the compress level sheet starts when a level is chosen: the file, its second entity and
 * the chosen level (CompressHolder.presenter, run by CallbackDispatcher3 4).
 */
typealias CompressController = (PdfPreviewEntity, PdfPreviewEntity, CompressType) -> Any?
