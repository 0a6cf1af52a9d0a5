/*
 * Routes click, observer and result callbacks of many screens and dialogs through one function
 * object. Each instance pairs a target with an integer kind, and invoke casts the target, and the
 * argument where one is used, to the types that kind expects before acting on them. Most kinds
 * close or cancel a dialog, log an event, toggle views or start another screen, and then return
 * Unit. Kinds 17 and 24 instead return a Boolean for their caller. Any kind outside 0 to 28 falls
 * through to the merge chooser branch, and a kind paired with the wrong target type fails with a
 * ClassCastException at the first cast.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.LinearLayout

import java.io.File
import java.util.ArrayList

import kotlin.collections.i_2

import app.analytics.EventLogger
import app.dialog2.CompressHolder
import app.dialog2.CompressResultDialog
import databinding.ConvertSettingsBinding
import databinding.LanguageItemBinding
import binding.ProgressDialog2Binding
import folderdata.FolderTarget
import app.debug.DebugLog
import app.font.keys.MergeSelection
import app.thumbnail.OcrResultStore
import ocrtask.OcrTask
import ocrtask.OcrTaskRunner
import app.model.FileListItem
import app.telnonix.PasswordPresenter as PasswordDialog
import app.ui.dialog.ProgressDialog2
import app.dialogs.FaqItemView
import app.dialogs.LoadingDialog
import app.dialogs.TwoButtonSheet
import analytics.AppOpenTracker
import strings.CountLabel
import app.dialog.BaseDialog
import app.dialog.BaseDialog4
import app.pdfreader.bridge.ReaderCallbacks
import app.util.TextJoiner
import app.view.ViewUtils

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.PurchaseInfo
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIAnswerView
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressFragment
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.CreateFolderDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderDialogMode
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.dirName
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.helper.OCRStateManager
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiReaderCoordinator
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslatePDFSetLanguageBottomSheetDialog
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TTSGuideDialog
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TTSRulerDetailBottomSheetView
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.dialog.ScannerInfoDialog
import pdf.pdfreader.viewer.editor.free.utils.FileOpenUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions

/** Click and observer callbacks of several screens, selected by [kind] and run against [target]. */
class ViewActionHandler2(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Dispatches on kind only; the argument p is ignored by kinds 1, 4 to 9, 13, 14, 18, 26, 27
     * and the fallback branch, which act on target alone.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val it = p as View
            ((target as ConvertSettings).binding!! as ConvertSettingsBinding).editText.setText("")
            // p is the clicked view itself, and it is hidden once the field has been emptied.
            it.visibility = View.GONE
            Unit
        }
        1 -> {
            (target as BaseDialog).cancel()
            Unit
        }
        2 -> {
            val constraintSet = p as androidx.constraintlayout.widget.ConstraintSet
            val context = (target as BaseDialog4<*>).context
            // Caps the history panel at half the screen height: on a display 2400 pixels tall
            // heightMax becomes 1200, and integer division drops the odd pixel, so 2401 also gives
            // 1200.
            constraintSet.getConstraint(R.id.bottom_history).layout.heightMax =
                context.resources.displayMetrics.heightPixels / 2
            Unit
        }
        3 -> {
            val it = p as View
            (target as ScannerInfoDialog).let { d ->
                d.actionTaken = true
                EventLogger.logEventDetail(d.context, i_2.k("", ""), i_2.k("", ""), d.getTrackingLabel(), false)
                // actionTaken is set first, so it is already true even if starting the activity
                // below fails.
                val ctx = it.context
                val local = i_2.k("", "")
                try {
                    val uri = Uri.parse(i_2.k("", "") + local)
                    val intent = Intent(i_2.k("", ""), uri).addFlags(268435456)
                    var enabled = false
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is not
                        // installed; the empty catch leaves enabled false, so the intent stays
                        // unrestricted and any matching app may handle it.
                        enabled = ctx.packageManager.getApplicationInfo(i_2.k("", ""), 0).enabled
                    } catch (_: PackageManager.NameNotFoundException) {
                    }
                    // The package is pinned only when it is installed and enabled, so a disabled
                    // app is never chosen as the explicit target.
                    if (enabled) intent.setPackage(i_2.k("", ""))
                    ctx.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                // Reached after a successful start or a caught ActivityNotFoundException, so the
                // dialog closes either way; any other exception propagates and leaves it open.
                d.dismiss()
            }
            Unit
        }
        4 -> {
            val it = target as ProgressDialog2
            // The event that is logged depends on whether the progress view was visible when
            // cancelled; a null binding counts as not visible.
            val bot = it.binding as ProgressDialog2Binding?
            if (bot != null && bot.progressView.visibility == View.VISIBLE) {
                EventLogger.logEvent(it.context, i_2.k("", ""), i_2.k("", ""))
            } else {
                EventLogger.logEvent(it.context, i_2.k("", ""), i_2.k("", ""))
            }
            // Order matters: the dialog is cancelled, then its progress is reset, then the
            // optional callback runs, so the callback sees the dialog already closed.
            it.cancel()
            it.resetProgress()
            it.callback?.invoke()
            Unit
        }
        5 -> {
            val it = target as CompressHolder
            // The callback receives the holder's entity before the dialog is cancelled; with no
            // callback the dialog is only cancelled.
            it.callbacks?.invoke(it.entity)
            it.cancel()
            Unit
        }
        6 -> {
            val it = target as CompressResultDialog
            // A retry always requests CompressType.SMALL and hands both the compressed and the
            // original entity back.
            it.onRetryClick?.invoke(it.compressedEntity, it.originalEntity, CompressType.SMALL)
            Unit
        }
        7 -> {
            val it = target as LoadingDialog
            // The pending action, if any, is cancelled before dismissal so it is stopped together
            // with the dialog.
            it.cancelAction?.cancel()
            it.dismiss()
            Unit
        }
        8 -> {
            (target as TwoButtonSheet).dismiss()
            Unit
        }
        9 -> {
            val it = target as FaqItemView
            // The positive callback runs before dismissal; a null callback only dismisses.
            it.callback?.onPositive()
            it.dismiss()
            Unit
        }
        10 -> {
            val it = p as View
            val activity = target as PDFPageManagerActivity
            EventLogger.logEvent(activity, ReaderCallbacks.checkAndConcat("", "", it, "", ""), i_2.k("", ""))
            // When undoable edits exist the user is asked through confirm dialog type 5 with the
            // discard message; otherwise the PDF opens at once.
            if (activity.canUndo()) {
                activity.showConfirmDialog(5, activity.getString(R.string.discard_new_pdf_changes_des))
            } else {
                activity.openPdf()
            }
            Unit
        }
        11 -> {
            val it = p as View
            val activity = target as AIExperienceActivity
            // The event is logged with the activity's entrance as its detail before the experience
            // starts.
            EventLogger.logEventDetail(activity, ReaderCallbacks.checkAndConcat("", "", it, "", ""), i_2.k("", ""), activity.entrance, false)
            activity.startExperience()
            Unit
        }
        12 -> {
            @Suppress("UNCHECKED_CAST")
            val parm = p as List<Nothing>?
            (target as AIHistoryActivity).let { act ->
                act.handler.removeCallbacks(act.showLoadingRunnable)
                // The removeCallbacks call just above drops a pending show of the loading view, so
                // it cannot appear after the data arrives; only a loading view that is already
                // visible needs the minimum-time check.
                if ((act.getBinding().loadingLayout.container as LinearLayout).visibility == View.VISIBLE) {
                    val span = System.currentTimeMillis() - act.loadingStartTime
                    // keep the loading view on screen for at least 300 ms
                    if (span >= 300L) {
                        (act.getBinding().loadingLayout.container as LinearLayout).visibility = View.GONE
                    } else {
                        // Example: loading shown 120 ms ago gives a span of 120, so
                        // hideLoadingRunnable is posted to run 180 ms later.
                        act.handler.postDelayed(act.hideLoadingRunnable, 300 - span)
                    }
                } else {
                    (act.getBinding().loadingLayout.container as LinearLayout).visibility = View.GONE
                }
                // A null or empty list shows the empty view and gives the adapter a fresh empty
                // list; the error view is hidden in both branches, and a null adapter is skipped.
                if (!parm.isNullOrEmpty()) {
                    EventLogger.logEventDetail(act, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                    act.getBinding().recyclerView.visibility = View.VISIBLE
                    act.getBinding().errorView.visibility = View.GONE
                    act.getBinding().emptyView.visibility = View.GONE
                    act.adapter?.setData(parm)
                } else {
                    EventLogger.logEventDetail(act, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                    act.getBinding().recyclerView.visibility = View.GONE
                    act.getBinding().errorView.visibility = View.GONE
                    act.getBinding().emptyView.visibility = View.VISIBLE
                    act.adapter?.setData(ArrayList())
                }
            }
            Unit
        }
        13 -> {
            (target as AIHistoryDetailActivity).onBackPressed()
            Unit
        }
        14 -> {
            (target as AIAnswerView).listener?.onActionClick()
            Unit
        }
        15 -> {
            // A when expression must cover every CompressType, so these three constants are the
            // full set; SMALL maps to level 1, MEDIUM to 2 and LARGE to 3.
            val it = p as CompressType
            (target as CompressFragment).compressLevel = when (it) {
                CompressType.SMALL -> 1
                CompressType.MEDIUM -> 2
                CompressType.LARGE -> 3
            }
            Unit
        }
        16 -> {
            val it = p as FolderTarget?
            (target as ReaderFolderActivity).let { act ->
                val context = act.hostContext
                // A null folder or a missing host context does nothing at all, leaving the pending
                // result untouched.
                if (context != null && it != null) {
                    FileOpenUtils.openFolder(act, context, it.path, it.name)
                    // The pending result is cleared only after openFolder has been called.
                    ReaderPdfApplication.getInstance().setPendingResult(null)
                    AppOpenTracker.logEvent(i_2.k("", ""))
                }
            }
            Unit
        }
        17 -> {
            // p is the typed folder name, appended to the parent directory with the platform
            // separator; for example, parent /sdcard/Docs and name Work give /sdcard/Docs/Work.
            val it = p as String
            (target as CreateFolderDialog).let { d ->
                val path = (d.parentDir.value as String) + File.separator + it
                // Trimming feeds only the existence check; the rename comparison below uses the
                // untrimmed path.
                val trimmed = path.trim()
                val directory = if (trimmed.isNotEmpty()) {
                    try {
                        // isDirectory is false for a missing path or a plain file, and any
                        // exception thrown here also yields false.
                        File(trimmed).isDirectory
                    } catch (_: Exception) {
                        false
                    }
                } else {
                    false
                }
                // true when the folder already exists; renaming a folder to its own name is allowed
                if (d.mode == FolderDialogMode.RENAME && directory) {
                    // A null original path is compared as an empty string.
                    val original = d.originalPath.value as String?
                    path.dirName() != (original?.dirName() ?: "")
                } else {
                    directory
                }
            }
        }
        18 -> {
            (target as OCRSelectPDFPageActivity).let { act ->
                @Suppress("UNCHECKED_CAST")
                val pages = act.getViewModel().selectedList.value as ArrayList<FileListItem>?
                if (pages != null) {
                    // A null selection does nothing, not even logging; an empty selection is
                    // logged but starts no OCR.
                    val trace = ReaderPdfApplication.getAppContext()
                    EventLogger.logEvent(trace, ReaderCallbacks.checkAndConcat("", "", trace, "", ""), i_2.k("", ""))
                    val ids = ArrayList<Int>()
                    // Only page indexes are passed to the task, in selection order.
                    pages.forEach { ids.add(it.pageIndex) }
                    if (pages.isNotEmpty()) {
                        // Without a loaded pdfCore the OCR task is skipped silently.
                        act.pdfCore?.let { core ->
                            // The drawn pages are kept and the preview opens (kind 22 of the
                            // first-commit callback dispatcher of this package, copied; that
                            // file stays out of the build).
                            OcrTaskRunner(act) { p ->
                                p as List<*>
                                // A non-empty result is stored in OcrResultStore before the
                                // preview starts; an empty result opens nothing.
                                if (!p.isEmpty()) {
                                    OcrResultStore.save(p)
                                    OCRPreviewActivity.Companion.start(act, OCRWorkFlow.PREVIEW)
                                }
                                Unit
                            }
                                .run(OcrTask(ActivityExtensions.hostOf(act), core, ids))
                        }
                    }
                }
            }
            Unit
        }
        19 -> {
            @Suppress("UNCHECKED_CAST")
            val parm = p as List<Nothing>
            (target as Pdf2ImageBigPicPreviewActivity).let { act ->
                if (!act.isFinishing && parm.isNotEmpty()) {
                    // Skipped while the activity is finishing or the list is empty; the results
                    // are stored before the preview starts.
                    OcrResultStore.save(parm)
                    OCRPreviewActivity.start(act, OCRWorkFlow.PREVIEW)
                    // If onBackPressed throws, finish is called instead so the screen still
                    // closes.
                    try {
                        act.onBackPressed()
                    } catch (_: Exception) {
                        act.finish()
                    }
                }
            }
            Unit
        }
        20 -> {
            // The event detail joins file type, event source and source tag with underscores, so
            // values A, B and C give A_B_C; showRewardOrPreview is then called with false.
            val it = p as View
            (target as Pdf2ImageLongPicPreviewActivity).let { act ->
                EventLogger.logEventDetail(
                    act,
                    ReaderCallbacks.checkAndConcat("", "", it, "", ""),
                    i_2.k("", ""),
                    TextJoiner.join(act.getFileType(), "_", act.getEventSource(), "_", act.getSourceTag()),
                    false
                )
                act.showRewardOrPreview(false)
            }
            Unit
        }
        21 -> {
            val it = p as View
            (target as RecycleBinListActivity).let { act ->
                EventLogger.logEvent(act, ReaderCallbacks.checkAndConcat("", "", it, "", ""), i_2.k("", ""))
                // Works on a copy of the adapter's selection, and only when something is selected,
                // so later changes to the selection do not alter the list being processed.
                val pos = act.adapter.selected
                if (pos.isNotEmpty()) act.processSelection(ArrayList(pos))
            }
            Unit
        }
        22 -> {
            @Suppress("UNCHECKED_CAST")
            val lst = p as List<Nothing>?
            (target as IDCardScanConvertActivity).let { act ->
                if (!lst.isNullOrEmpty()) {
                    // The premium banner shows only for a non-premium user when billing is
                    // available and the entry may be shown; in any other case, including an empty
                    // list, it is hidden.
                    if (!BillingConfigImpl.isPremium() && BillingConfigImpl.isBillingAvailable() && BillingConfigImpl.canShowPremiumEntry()) {
                        act.getBinding().premiumBanner.visibility = View.VISIBLE
                    } else {
                        act.getBinding().premiumBanner.visibility = View.GONE
                    }
                    // prepareList runs before showImages receives the list.
                    act.prepareList()
                    act.showImages(lst, false)
                } else {
                    act.getBinding().premiumBanner.visibility = View.GONE
                    act.updateEmptyState(false)
                }
                // updateButtons runs for both empty and non-empty results.
                act.updateButtons()
            }
            Unit
        }
        23 -> {
            val it = p as OCRStateManager.OCRState
            (target as ImageAdjustActivity).onOcrStateChanged(it)
            Unit
        }
        24 -> {
            // Returns true when a view for this page index is already in the page cache, and false
            // otherwise; p must be a non-null Int.
            val idx = p as Int
            (target as MultiReaderCoordinator).multiReaderView.pageCache.getView(idx) != null
        }
        25 -> {
            val b = p as Boolean
            (target as TranslatePDFFileActivity).apply {
                // The new mode is stored before any view changes in this block.
                isSingleMode = b
                if (b) {
                    // Single mode hides the mode group and the arrow and shows the single-mode
                    // label.
                    ViewUtils.hide(getBinding().singleModeGroup)
                    ViewUtils.hide(getBinding().arrowIcon)
                    getBinding().modeText.setText(R.string.translate_mode_one)
                } else {
                    getBinding().modeText.setText(R.string.translate_mode_multi)
                    ViewUtils.show(getBinding().arrowIcon)
                    ViewUtils.show(getBinding().singleModeGroup)
                    // Switching to multi mode resets every language item view and clears
                    // hasSelection before refreshSelection, so selection starts again from none.
                    @Suppress("UNCHECKED_CAST")
                    (languageItems.value as Array<LanguageItemBinding>).forEach { item -> ViewUtils.reset(item.rootView) }
                    hasSelection = false
                    refreshSelection()
                }
                // updateUi runs in both modes, after the mode-specific changes.
                updateUi()
            }
            Unit
        }
        26 -> {
            (target as TranslatePDFSetLanguageBottomSheetDialog).let { d ->
                d.selectTab(0)
                // Tab 0 is selected before the two events are logged.
                EventLogger.logEventDetail(d.context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                EventLogger.logEventDetail(d.context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
            }
            Unit
        }
        27 -> {
            (target as TTSGuideDialog).let { d ->
                d.callback?.onPositive()
                // The positive callback, if set, runs before the event is logged and the dialog is
                // dismissed.
                EventLogger.logEvent(d.context, i_2.k("", ""), i_2.k("", ""))
                d.dismiss()
            }
            Unit
        }
        28 -> {
            val info = p as PurchaseInfo?
            (target as TTSRulerDetailBottomSheetView).let { act ->
                DebugLog.log(act.logTag, "purchaseSuccessCallback:  BillingPurchaseInfo $info")
                // The purchase info is only logged, and a null value prints as null; the purchased
                // state is set to true whatever it contains.
                act.updatePurchaseState(true)
            }
            Unit
        }
        else -> {
            (target as ReaderMergeChooserActivity).let { act ->
                if (act.shouldLogClick) EventLogger.logEvent(act, i_2.k("", ""), i_2.k("", ""))
                val type = i_2.k("", "")
                val feature = i_2.k("", "")
                val plus = act.pageFrom
                // The detail label combines the number of selected files that still need a
                // password with pageFrom, joined by CountLabel.withCount using an underscore.
                EventLogger.logEventDetail(act, type, feature, CountLabel.withCount(MergeSelection.getMergeList().count { it.needPassword }, plus, "_"), false)
                // failPath and password are filled together, one entry per file, so the same index
                // in both lists refers to the same file.
                val failPath = ArrayList<PdfPreviewEntity>()
                val password = ArrayList<DecryptContainer>()
                // files that still need a password and have no decrypted copy yet
                MergeSelection.getMergeList().forEach { pdf ->
                    if (pdf.needPassword && pdf.copyPath.isEmpty()) {
                        failPath.add(pdf.pdf)
                        // A missing password is passed as an empty string.
                        password.add(DecryptContainer(pdf.pdf, pdf.password ?: ""))
                    }
                }
                // When no file is blocked, the merge screen starts with an empty list and the
                // chooser finishes.
                if (failPath.isEmpty()) {
                    if (act.pageFrom != i_2.k("", "")) {
                        EventLogger.logEventDetail(act, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                    }
                    ReaderMergePdfActivity.start(act, emptyList(), act.routeFrom, act.routeParm)
                    act.finish()
                } else {
                    // Otherwise the password dialog receives the blocked files and a
                    // DecryptResultHandler; the state listener is attached only for one pageFrom
                    // value, before checkPasswords is called with the collected containers.
                    PasswordDialog(act, failPath, ReaderMergeChooserActivity.DecryptResultHandler(act)).let { dialog ->
                        if (act.pageFrom == i_2.k("", "")) dialog.stateListener = ReaderMergeChooserActivity.DialogActionCallback(act)
                        dialog.checkPasswords(password)
                    }
                }
            }
            Unit
        }
    }
}
