package app.ui

import kotlin.collections.i_2

import android.view.View
import app.ads2.AnalyticsLogger
import app.ads2.PrefsHelper
import app.ads2.ViewClickListener
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import app.reader.PageManagerPermissionCallback
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.pdfview.PdfPreviewLoader
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

class ActionClickListener(
    val owner: PreviewMenuSheet,
    val kind: Int,
) : ViewClickListener() {

    override fun onViewClick(view: View) {
        val sheet = owner
        when (kind) {
            0 -> {
                sheet.actionListener?.let { l ->
                    val entity = sheet.previewEntity
                    val activity = l.activity
                    activity.runAction(PageManagerPermissionCallback(activity, entity))
                    ReaderPreviewActivity.trackAction(activity, 304)
                }

                sheet.aiAssistantItem?.let { dot ->
                    if (dot.isRedDotVisible) {
                        dot.isRedDotVisible = false
                        val ctx = sheet.context
                        PrefsHelper.putBoolean(
                            ctx,
                            i_2.k(
                                "",
                                ""
                            ),
                            false
                        )
                    }
                }
                sheet.cancel()
            }
            else -> {
                // 红点消失
                PrefsHelper.putBoolean(sheet.context, "ai_translate_red_dot_show_in_192", false)
                // 打点
                AnalyticsLogger.logEvent(
                    sheet.context,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    null
                )
                sheet.actionListener?.let { l ->
                    val task = TranslateLanguageCallback(l.activity, sheet.previewEntity)
                    l.activity.runAction(task)
                }
                sheet.cancel()
            }
        }
    }
}

/**
 * The translate item's step (kind 4 of the merged reader callback, whose Runnable body the merge
 * lost: its run() holds only the settings' recreate). It stands with its only caller; like the
 * tools sheet's translate tool (PdfActionHandler, type 200) it reads the document on the
 * background executor, and PdfPreviewLoader then shows the language sheet or the no-text toast.
 */
private class TranslateLanguageCallback(
    private val activity: ReaderPreviewActivity,
    private val entity: PdfPreviewEntity?,
) : BasePdfActivity.PermissionCallback {
    override fun onResult(granted: Boolean) {
        val pdf = entity ?: return
        AppExecutors.getInstance().executor.execute(PdfPreviewLoader(activity, pdf))
    }
}
