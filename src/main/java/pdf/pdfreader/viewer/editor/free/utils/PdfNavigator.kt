package pdf.pdfreader.viewer.editor.free.utils

import android.content.Context
import app.ads2.FileOpenLauncher
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** Opens a picked PDF in the reader through FileOpenLauncher's intent, in edit mode when [edit]. */
object PdfNavigator {
    @JvmStatic
    fun open(context: Context?, path: String?, entity: PdfPreviewEntity?, edit: Boolean, from: String?) =
        FileOpenLauncher.openPreviewWithCallback(context, path, entity, edit, 0, "", from, null, null)
}
