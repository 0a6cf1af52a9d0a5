package app.callbacks3

import android.view.View
import app.ads2.ToastHelper
import analytics.EventFrequencyTracker
import app.analytics.EventLogger
import app.analytics.FunctionType
import app.analytics.ProFeatureLogger
import app.db2.PdfPreviewCache
import app.callback.ReaderUtils
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import app.home.HomeTabController
import app.tasks.PreferenceHelper
import app.events.OpenFileEvent
import app.events.EventCenter
import pdf.pdfreader.viewer.editor.free.data.FileRepository

class SaveDocumentTask(private val activity: PDFPageManagerActivity, private val success: Boolean, private val action: Int, private val pageIndex: Ref.IntRef) : Runnable {
    override fun run() {
        if (!isFinishingOrDestroyed(activity)) {
            activity.binding.loadingView.visibility = View.GONE
            activity.binding.loadingView.hide()
            activity.dismissDialogSafely(activity.exportDialog)

            if (success) {
                activity.hasPreviewEntity = true
                val selectedPages = activity.selectedPagesList
                if (!selectedPages.isNullOrEmpty()) {
                    val isExportingWithPdf = activity.isSupportedMode() && selectedPages.contains(i_2.k("", "")) && !activity.wasBillingChecked
                    if (isExportingWithPdf) {
                        activity.wasBillingChecked = true

                        EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                        if (activity.sourceTag == i_2.k("", "")) {
                            EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                        } else {
                            EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                        }
                    }

                    for (mode in selectedPages) {
                        EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""), mode, false)
                    }

                    if (activity.selectionModeArmed) {
                        activity.selectionModeArmed = false
                        EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                    }

                    if (activity.pendingRefresh) {
                        activity.pendingRefresh = false
                        EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                    }
                }

                if (!activity.wasRestored) {
                    EventFrequencyTracker.trackWeekly(i_2.k("", ""))
                    activity.wasRestored = true
                }

                if (!activity.isPathInList(FunctionType.FunctionTypeSeventeen.value)) {
                    activity.addSelectedPath(FunctionType.FunctionTypeSeventeen.value)
                    ProFeatureLogger.logFeatureUsed(activity, FunctionType.FunctionTypeSeventeen)
                }

                activity.showToast(activity.getString(R.string.successfully_exported))
                activity.updateToolbarState(false, false)
                activity.previewEntity?.let {
                    it.size = it.file?.length() ?: 0L
                    it.date = System.currentTimeMillis()
                    if (pageIndex.element > 0) {
                        it.page = pageIndex.element
                        activity.pageAnimator?.let { animator ->
                            animator.pageNumber = pageIndex.element
                            it.otherStrTwo = ReaderUtils.toJsonString(animator)
                        }
                    }

                    PdfPreviewCache.getInstance(activity).syncPreviewState(it)
                    activity.uiHandler.post {
                        // Tab 1 is selected and 5 is saved under "home_page_last_index" before the open
                        // event is posted.
                        HomeTabController.instance.selectTab(1)
                        activity as PDFPageManagerActivity
                        PreferenceHelper.saveInt(activity, 5, "home_page_last_index")
                        val record = it as PdfPreviewEntity
                        val path = OpenFileEvent(activity.openSource, record.file.path)
                        FileRepository.refreshRecord(
                            record.id,
                            com.google.android.play.core.assetpacks.c_2(5)
                        )
                        // The event is posted only after the record refresh has been requested.
                        EventCenter.getDefault().post(path)
                    }
                }

                when (action) {
                    1 -> activity.saveAndOpen()
                    2 -> activity.exitSelectionMode()
                    3 -> activity.processSelectedPages()
                    4 -> activity.saveAndOpen()
                    5 -> activity.runPostSaveAction()
                }
            } else {
                val errorMessage = activity.getString(R.string.failed_to_export)
                if (!activity.isFinishing) ToastHelper.showToastWithIconAndOffset(activity, errorMessage, true, R.drawable.ic_toast_warning_1, activity.popupY)
                if (activity.isSelectionMode) {
                    activity.binding.exportButton.visibility = View.VISIBLE
                    activity.setBillingBadgeVisible(true)
                    activity.binding.exportButton.alpha = 1f
                    activity.binding.exportButton.isEnabled = true
                    activity.binding.billingBadge.alpha = 1f
                }
            }
            activity.pdfCore?.setSavingPdf(false)
            activity.isExporting = false
        }
    }
}
