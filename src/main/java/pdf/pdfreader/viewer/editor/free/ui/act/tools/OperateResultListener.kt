package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import android.content.Intent
import app.db2.PdfPreviewCache
import kotlin.collections.i_2.k
import app.ads2.FileOpenLauncher
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import app.font.keys.ToolEvent

class OperateResultListener(val activity: BaseOperatePDFActivity): OperateExecuteTask.OperateResultCallback {
    override fun onPreviewClick(entity: PdfPreviewEntity) {
        entity.recent = 1
        entity.recentDate = System.currentTimeMillis()
        FileRepository.updatePreviewWithCallback(entity, null)
        PdfPreviewCache.getInstance(activity).syncPreviewState(entity)
        EventLogger.logEvent(activity, k("",""),
            k("",""),
            if (activity.toolsType == ToolsType.LOCK_PDF) k("","") else k("",""), false)
        ReaderPdfApplication.getAppViewModel().postToolEvent(
            ToolEvent(
                activity.toolsType,
                entity.path
            )
        )
        FileOpenLauncher.openPreviewInNewTask(activity,
            entity.path, entity, false, 0,
            k("",""),
            activity.routeParm
        )
    }

    override fun onFinishClick() {
        activity.executeTask?.stop()
        if (activity.isRouteSpecial()) {
            activity.openSearch()
        } else {
            activity.startActivity(Intent(activity, ReaderHomeActivity::class.java))
        }
        activity.finish()
    }

    override fun onActionClick(entity: PdfPreviewEntity?) {
        entity ?: return
        EventLogger.logEvent(activity, k("", ""),k("",""),
            if (activity.toolsType == ToolsType.LOCK_PDF) k("","") else k("",""), false)
        activity.performResultAction(entity)
    }

    fun onGoHome(entity: PdfPreviewEntity?) {
        val i = Intent(activity, ReaderHomeActivity::class.java).apply {
            putExtra(k("",""), entity?.id ?: -1L)
        }
        activity.startActivity(i)
        activity.finish()
    }

    fun onTaskClose() {
        if (activity !is PDFChooseActivity) return
        activity.finish()
    }
}
