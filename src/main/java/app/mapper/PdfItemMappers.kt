package app.mapper

import app.callback.ReaderUtils
import app.font.keys.PdfItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** The list item of a stored document (ReaderUtils.toPdfItem). */
fun PdfPreviewEntity.toPdfItem(): PdfItem = ReaderUtils.toPdfItem(this)
