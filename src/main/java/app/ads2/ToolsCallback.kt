package app.ads2

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** Told how a tool's job on a file ended: its result file, or that it failed. */
interface ToolsCallback {
    fun onSuccess(entity: PdfPreviewEntity)

    fun onFailure()
}
