package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.ads2.FileOpenLauncher
import app.ads2.ToastHelper
import app.ads2.ToolsCallback
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm

class ToolsResultCallback(private val activity: BaseOperatePDFActivity) : ToolsCallback {

    override fun onSuccess(entity: PdfPreviewEntity) {
        if (activity.isPaused) {
            activity.pendingEntity = entity
            activity.hasPendingOpen = true
            return
        }

        FileOpenLauncher.openFile(
            activity,
            entity.getPath(),
            entity,
            i_2.k("L1IETRhUMEllRA==", "nciKGxXH"),
            ToolsRouteParm(i_2.k("M1I7TTZUJ0llRA==", "Hsutioy8"))
        )
    }

    override fun onFailure() {
        ToastHelper.showShortToast(activity, activity.getString(R.string.arg_res_0x7f13064b))
    }
}
