/*
 * Routes one callback to many unrelated screens. Each instance pairs a target object with an
 * integer action id, and invoke casts the target to the type that id expects before running that
 * screen's handler. The optional value is read per id as a Boolean, a String or a List, or not at
 * all. Most ids fall through to the final Unit; id 9 returns a Boolean, and id 8 can return early.
 * A target that does not match its id fails at the cast with a ClassCastException, and any id
 * outside 0 to 28 reaches the scan-settings branch.
 */
package app.ui

import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import app.imageconfig.ImageItem
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.EventLogger
import binding.LoadingDialogBinding
import app.binding.ToggleBinding
import app.crypto.PdfTitleResolver
import app.dialogs.ConfirmDialog
import selection.AiPicker
import app.preview.listeners.PreviewTabListener
import app.security.listener.ResetPswTaskCallback
import app.sheet.ActionSheet
import app.ui.dialog.LoadingDialog
import app.ads2.AppUtils
import app.ads2.KeyboardUtils
import app.ads2.ShakeAnimations
import app.ads2.ToastHelper
import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup
import analytics.EventFrequencyTracker
import java.io.File
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BaseFileActionActivity
import pdf.pdfreader.viewer.editor.free.base.BaseToolsInteractionActivity
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISelfInfoActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.ShortcutRationaleDialog
import pdf.pdfreader.viewer.editor.free.feature.compress.ReaderCompressPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FaqClickAction
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.CreateFolderDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderActionDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRSelectTextFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.vm.OCRResultViewModel
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY1MainTabView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanSettingActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.filemodule.isFileExists
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewHelper
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.forceShowKeyboard
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm

// Shared callback for click and state events of several screens, selected by the action id.
class ViewActionHandler(
    @JvmField val target: Any,
    @JvmField val action: Int
) : (Any?) -> Any {
    /**
     * For ids 0, 9, 11, 12, 15, 17, 20, 24 and 28, value is cast to a non-null type, so a null
     * value throws there. For the other ids, value is ignored.
     */
    override fun invoke(value: Any?): Any {
        // The when is a statement, not an expression. Its branches produce no result except
        // through the explicit returns in ids 8 and 9.
        when (action) {
            0 -> {
                // Id 0 mirrors the incoming flag onto the confirm button. The binding!! throws if
                // the dialog has no binding at that moment.
                val enabled = value as Boolean
                val binding = (target as ToggleDialog).binding
                (binding!! as ToggleBinding).confirmButton.isEnabled = enabled
            }
            1 -> {
                // Id 1 does nothing without a listener. Otherwise it hands the preview activity a
                // MultiActionHandler with id 9 to run.
                val listener = (target as PreviewTestY1MainTabView).listener
                if (listener != null) {
                    val previewListener = listener as PreviewTabListener
                    previewListener.activity.performAction(MultiActionHandler(previewListener, 9))
                }
            }
            2 -> {
                val selectType = target as PreviewTestY2MainTabView
                // The tab selection is cleared before the listener check, so it resets even when
                // no listener is attached.
                selectType.setSelectTabType(PreviewTestY2MainTabView.TabType.NONE)
                val clickListener = selectType.listener
                if (clickListener != null) {
                    // The steps run in a fixed order: set the sign flag, restrict the reader view
                    // to signing, refresh the toolbar, then switch to mode 4.
                    val readerPreviewActivity = (clickListener as ReaderPreviewHelper.SignTabListener).outer.activity
                    readerPreviewActivity.isSignMode = true
                    readerPreviewActivity.readerView?.setOnlySignMode(true)
                    readerPreviewActivity.refreshToolbar()
                    readerPreviewActivity.switchMode(4)
                }
            }
            3 -> {
                val context = target as LoadingDialog
                val binding = context.binding as LoadingDialogBinding?
                if (binding != null && binding.progressView.visibility == 0) {
                    EventLogger.logEvent(
                        context.context,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                } else {
                    EventLogger.logEvent(
                        context.context,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                }
                // The dialog is cancelled and its progress reset first. The attached cancelable,
                // if any, is cancelled last.
                context.cancel()
                context.resetProgress()
                context.cancelable?.cancel()
            }
            4 -> {
                // Id 4 passes the view's compressed entity to the listener. It is a no-op when the
                // listener is null.
                val completedView = target as CompressCompletedView
                val listener = completedView.listener
                listener?.onActionClick(completedView.compressedEntity)
            }
            5 -> {
                val cancelable = (target as ConfirmDialog).cancelable
                // Id 5 calls confirm on the dialog's cancelable only if one is set.
                cancelable?.confirm()
            }
            6 -> {
                (target as ReaderEditChooserActivity).finish()
            }
            7 -> {
                val activity = target as SecurityCreateActivity
                // An empty password shakes the field instead of saving. The animator is created on
                // the first empty attempt and reused afterwards.
                if (TextUtils.isEmpty(activity.binding.etPassword.text.toString())) {
                    if (activity.shakeAnimator == null) {
                        activity.shakeAnimator = ShakeAnimations.createShakeAnimator(activity.binding.etPassword)
                    }
                    activity.shakeAnimator?.start()
                } else {
                    KeyboardUtils.hideKeyboard(activity)
                    try {
                        val securityData = SecurityData.getInstance(activity)
                        // Every field is filled before save runs. If encryption throws, save is
                        // never reached.
                        securityData.isSetUp = true
                        securityData.questionId = activity.viewModel.value.questionId
                        // The password is trimmed before encryption, but the answer below is
                        // encrypted untrimmed.
                        securityData.encryptedPassword = PdfTitleResolver.encrypt(activity, activity.binding.etPassword.text.toString().trim())
                        val answer = activity.binding.etAnswer.text.toString()
                        if (TextUtils.isEmpty(answer)) {
                            // An empty answer is stored unencrypted. The empty checks in id 8 rely
                            // on this.
                            securityData.encryptedAnswer = ""
                        } else {
                            securityData.encryptedAnswer = PdfTitleResolver.encrypt(activity, answer)
                        }
                        securityData.save(activity)
                        var location: Int? = null
                        val drawable = ContextCompat.getDrawable(activity, R.drawable.icon_toast)
                        // The application context is used for the toast because the activity is
                        // finished a few lines later.
                        ToastHelper.showToastWithDrawable(activity.application, activity.getString(R.string.security_setup_success), drawable)
                        SecurityEventManager.post(SecurityEventManager.SecurityEvent(SecurityEventManager.SecurityEventType.SECURITY_SETUP_SUCCESS, null))
                        // The activity finishes before the analytics calls; those still use its
                        // reference and its views.
                        activity.finish()
                        if (!TextUtils.isEmpty(activity.binding.etAnswer.text.toString())) {
                            EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                        }
                        // Question ids 100 through 105 map to 1 through 6; for example, 103 gives
                        // 4 and is logged as "4". Any other id logs no value.
                        location = when (activity.viewModel.value.questionId) {
                            100 -> 1
                            101 -> 2
                            102 -> 3
                            103 -> 4
                            104 -> 5
                            105 -> 6
                            else -> null
                        }
                        if (location != null) {
                            EventLogger.logEventWithValue(activity, i_2.k("", ""), i_2.k("", ""), location.toString(), false)
                        }
                        EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                    } catch (e: Exception) {
                        // A failed save leaves the setup unfinished without notice
                    }
                }
            }
            8 -> {
                val activity = target as SecurityResetPswActivity
                // The trimmed input is compared with the decrypted stored password. When nothing
                // is stored, the comparison is against an empty string, which a non-empty input
                // never equals.
                val text = activity.binding.passwordEdit.text.toString().trim()
                if (!TextUtils.isEmpty(text)) {
                    val data = SecurityData.getInstance(activity)
                    val savedPassword = if (TextUtils.isEmpty(data.encryptedPassword)) {
                        ""
                    } else {
                        PdfTitleResolver.decrypt(data.context, data.encryptedPassword)
                    }
                    if (savedPassword == text) {
                        // In setup mode, a correct password starts removing the PDF's password and
                        // returns. This skips both the error handling and updateAnimation.
                        if (activity.isSetupMode) {
                            val passwordInput = activity.binding.passwordEdit
                            passwordInput.hideKeyboard()
                            // The factory object built here is handed to ResetPswTaskCallback,
                            // together with the entity, the activity and the callbacks.
                            val dialog = LazyViewFactory(activity, 3)
                            // ads.banner.UiStateProvider kind 3, copied; that provider stays out of the build.
                            val callbacks = object : functions.ActionCallback<Unit> {
                                // The callback only records a weekly event through
                                // EventFrequencyTracker.
                                override fun invoke() {
                                    EventFrequencyTracker.trackWeekly(kotlin.collections.i_2.k("N29CZQp1AmwOYw5fNG8bZQ==", "OAxMAWVM"))
                                }
                            }
                            val pdfEntity = activity.pdfEntity
                            if (pdfEntity != null) {
                                val pdfInfo = activity.pdfInfo
                                if (pdfInfo != null) {
                                    // The removal task runs only when both pdfEntity and pdfInfo
                                    // are present. Otherwise the branch still returns without
                                    // doing anything.
                                    activity.viewModel.removePsw(activity, pdfEntity.path, pdfInfo.password, ResetPswTaskCallback(dialog, pdfEntity, activity, callbacks))
                                }
                            }
                            return Unit
                        }
                        // Outside setup mode, a correct password swaps to the answer step. The
                        // answer layout is shown (0), the password layout is hidden (8), and the
                        // keyboard is forced onto the answer field.
                        activity.binding.answerLayout.visibility = 0
                        activity.binding.passwordLayout.visibility = 8
                        val editText = activity.binding.answerEdit
                        editText.forceShowKeyboard()
                        return Unit
                    }
                }
                // Control reaches here on an empty input or a wrong password. An empty input just
                // hides the error text.
                if (TextUtils.isEmpty(text)) {
                    activity.binding.errorText.visibility = 8
                } else {
                    activity.binding.errorText.visibility = 0
                    // With no stored answer there is nothing to hint at, so the hint stays hidden.
                    if (TextUtils.isEmpty(SecurityData.getInstance(activity).encryptedAnswer)) {
                        activity.binding.answerHintText.visibility = 8
                    } else {
                        val textView = activity.binding.answerHintText
                        // The event is logged only when the hint changes from hidden to shown, not
                        // on every wrong attempt.
                        if (textView.visibility != 0) {
                            EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                        }
                        activity.isLoading = true
                        activity.binding.answerHintText.visibility = 0
                        val answerText = activity.binding.answerHintText
                        val data = SecurityData.getInstance(activity)
                        // The hint is filled with the text that CounterHolder.getQuestionText
                        // returns for the stored questionId.
                        val pendingAnswer = if (TextUtils.isEmpty(data.encryptedAnswer)) {
                            ""
                        } else {
                            questions.CounterHolder.getQuestionText(activity, data.questionId)
                        }
                        answerText.text = activity.getString(R.string.security_answer_is, pendingAnswer)
                    }
                }
                // Every path that does not return early ends by updating the animation.
                activity.updateAnimation()
            }
            9 -> {
                // Id 9 reports whether "<name>.pdf" already exists; for example, "Report" is
                // checked as "Report.pdf". With a target save directory, the file is looked up
                // under deferredValue. Without one, the check goes through MediaFileManager.
                val filterName = value as String
                val activity = target as PDFCreatorActivity
                val route = activity.toolsRouteParm.value as ToolsRouteParm?
                return if (!TextUtils.isEmpty(route?.checkGetFileTargetSaveDir())) {
                    // With a null parent string, java.io.File resolves the name on its own, as a
                    // relative path.
                    File(activity.deferredValue.value as String?, "$filterName.pdf").exists()
                } else {
                    MediaFileManager.getInstance().isFileExists("$filterName.pdf", i_2.k("", ""))
                }
            }
            10 -> {
                (target as ActionSheet).onCloseClicked()
            }
            11 -> {
                // Id 11 shows the loading state on true and hides it with false on false.
                val isChecked = value as Boolean
                val it = target as BaseToolsInteractionActivity
                if (isChecked) {
                    it.showLoading()
                } else {
                    it.hideLoading(false)
                }
            }
            12 -> {
                // Id 12 disables the upload button while a message is sending and enables it again
                // afterwards.
                val inSending = value as Boolean
                (target as AIChatActivity).askQuestionView?.getIvUploadView()?.isEnabled = !inSending
            }
            13 -> {
                val activity = target as AIHomeActivity
                // Both layouts log a click, then open the picker with a different request code: 33
                // for the new layout, 14 otherwise.
                if (activity.isNewLayout) {
                    activity.trackClick(i_2.k("", ""))
                    activity.openFilePicker(33)
                } else {
                    activity.trackClick(i_2.k("", ""))
                    activity.openFilePicker(14)
                }
            }
            14 -> {
                val activity = target as AISelfInfoActivity
                // Id 14 logs before finishing, so the event is sent while the flow is still
                // active.
                activity.logEvent()
                activity.finishFlow()
            }
            15 -> {
                // Id 15 acts only on true. It empties and hides the ad container, then releases
                // both ad groups for this activity. False changes nothing.
                val showClose = value as Boolean
                val activity = target as OfficeAIReaderActivity
                if (showClose) {
                    activity.adContainer?.let { container ->
                        container.removeAllViews()
                        container.visibility = View.GONE
                    }
                    PrimaryAdGroup.release(activity)
                    SecondaryAdGroup.release(activity)
                }
            }
            16 -> {
                val activity = target as ShortcutRationaleDialog
                // Id 16 sets the confirmed flag before the callback runs and before the dialog is
                // dismissed.
                activity.isConfirmed = true
                val listener = activity.flowCallback
                listener?.onConfirm()
                activity.dismiss()
            }
            17 -> {
                // Id 17 matches id 15, and also hides the ad icon view.
                val showClose = value as Boolean
                val activity = target as ReaderCompressPreviewActivity
                if (showClose) {
                    activity.adContainer?.let { container ->
                        container.removeAllViews()
                        container.visibility = View.GONE
                    }
                    activity.adIconView?.visibility = View.GONE
                    PrimaryAdGroup.release(activity)
                    SecondaryAdGroup.release(activity)
                }
            }
            18 -> {
                val activity = target as FAQDetailActivity
                // Without a faqId nothing happens. The type is logged only when faqType is
                // non-null, while the click action runs whenever faqId exists.
                val categoryFlag = activity.faqId
                if (categoryFlag != null) {
                    val url = activity.faqType
                    if (url != null) {
                        EventLogger.logEventWithValue(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            url,
                            false
                        )
                    }
                    val helpfulView = activity.binding.ivHelpful
                    // FaqClickAction carries the id and the value 1, and runs through
                    // runAfterClick on the helpful icon.
                    activity.runAfterClick(helpfulView, FaqClickAction(activity, categoryFlag, 1))
                }
            }
            19 -> {
                // This event is tracked on every click, before the root-directory check.
                AppUtils.track(i_2.k("", ""))
                val activity = target as ReaderFolderActivity
                val model = activity.viewModel
                val pageSource = activity.viewModel.pathState.current.value
                // Path comparison ignores case. At the root directory, the code requests
                // interaction 306 with the current path instead of opening the create-folder
                // dialog.
                if (model.rootDir.equals(pageSource, ignoreCase = true)) {
                    activity.requestInteraction(306, InteractionRequest(i_2.k("", ""), activity.viewModel.pathState.current.value))
                    AppUtils.track(i_2.k("", ""))
                } else {
                    // The onCreated callback is reassigned on each click, before show, so the
                    // dialog always reports to this activity with id 12.
                    activity.createFolderDialog.value.onCreated = ActionCallback(activity, 12)
                    activity.createFolderDialog.value.show()
                }
            }
            20 -> {
                // Id 20 dismisses the dialog on true. On false, it shows the error view and
                // recomputes the confirm button state.
                val hasItems = value as Boolean
                val activity = target as CreateFolderDialog
                if (hasItems) {
                    activity.dismiss()
                } else {
                    activity.errorView.visibility = View.VISIBLE
                    activity.tvError.text = activity.context.getString(R.string.complete)
                    activity.updateConfirmState()
                }
            }
            21 -> {
                // Id 21 opens the edit dialog only when a folder is attached. The action dialog is
                // dismissed and the event tracked in either case.
                val activity = target as FolderActionDialog
                val folder = activity.folder
                if (folder != null) {
                    activity.editDialog.value.folder = folder
                    activity.editDialog.value.show()
                }
                activity.dismiss()
                AppUtils.track(i_2.k("", ""))
            }
            22 -> {
                val fragment = target as FolderNewFragment
                // Id 22 forwards selections only when the host activity is a
                // BaseFileActionActivity. Adapter items that are not PdfPreviewEntity are filtered
                // out.
                val activityContext = fragment.activity
                if (activityContext is BaseFileActionActivity) {
                    val files = fragment.folderAdapter.items.filterIsInstance<PdfPreviewEntity>()
                    activityContext.onFilesSelected(files)
                }
                AppUtils.trackWithValue(i_2.k("", ""), "")
            }
            23 -> {
                (target as OCRSelectTextFragment).viewModel.onBackPressed()
            }
            24 -> {
                // Id 24 refreshes the banner only when the subscription flag actually changes.
                // This avoids redundant layout work on repeated equal values.
                val isSubscribed = value as Boolean
                val activity = target as Pdf2ImageLongPicPreviewActivity
                if (isSubscribed != activity.isSubscribed) {
                    activity.isSubscribed = isSubscribed
                    activity.updateBannerVisibility()
                }
            }
            25 -> {
                // A null selection list counts as 0 selected pages.
                val rows = AiPicker.selectedPages.value as ArrayList<*>?
                val selectedCount = if (rows != null) rows.size else 0
                val activity = target as Pdf2ImagePicPreviewActivity
                // Export starts only if canExport approves the count and source. The format and
                // size event below is logged either way, joined with an underscore, such as
                // "JPG_HD".
                if (activity.canExport(1, null, selectedCount, activity.exportFrom)) {
                    activity.startExport(null)
                }
                EventLogger.logEventWithValue(
                    activity,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    activity.getExportFormat() + "_" + activity.getExportSize(),
                    false
                )
            }
            26 -> {
                // Id 26 stops a running deletion. It logs, hides the progress UI, raises the
                // shared cancel flag that DeleteFileHelper reads, then reloads the list.
                val activity = target as RecycleBinListActivity
                EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                activity.hideDeleteProgress()
                DeleteFileHelper.cancelFlag.set(true)
                activity.refreshList()
            }
            27 -> {
                // The filter selection is reset and every cached preview bitmap is dropped before
                // the camera is reopened.
                val activity = target as IDCardScanConvertActivity
                val adapter = activity.filtersAdapter
                if (adapter != null) {
                    adapter.selectedId = -1L
                    adapter.selectedFilter = null
                    adapter.items.forEach { filter ->
                        filter.cachedBitmap = null
                    }
                }
                EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                // Card types 10 through 13 map to the four ID card modes. Any other value falls
                // back to IDCardUniversal.
                val mode = when (activity.cardType) {
                    10 -> TurnPageMode.IDCardUniversal
                    11 -> TurnPageMode.IDCardCard
                    12 -> TurnPageMode.IDCardDriver
                    13 -> TurnPageMode.IDCardPassport
                    else -> null
                } ?: TurnPageMode.IDCardUniversal
                CameraActivity.startCameraForIdCard(activity, 0, i_2.k("", ""), activity.entrance, mode, activity.isFromTools(), activity.getRouteParm())
            }
            28 -> {
                // Id 28 re-renders the crop pager from the new page list. An empty list blanks the
                // counters and disables the actions.
                val pages = value as List<*>
                val isEmpty = pages.isEmpty()
                val activity = target as ImageCropActivity
                if (isEmpty) {
                    activity.binding.tvCurrentPage.text = i_2.k("", "")
                    activity.binding.tvTotalPages.text = i_2.k("", "")
                    activity.setActionsEnabled(false)
                } else {
                    // Labels are 1-based. With 5 pages and currentIndex 0, they read 1 and 5, the
                    // previous arrow is invisible and the next arrow visible. At index 4, the next
                    // arrow turns invisible.
                    activity.binding.tvCurrentPage.text = (activity.cropViewModel.currentIndex + 1).toString()
                    activity.binding.tvTotalPages.text = pages.size.toString()
                    activity.binding.ivPrevious.visibility = if (activity.cropViewModel.currentIndex == 0) View.INVISIBLE else View.VISIBLE
                    activity.binding.ivNext.visibility = if (activity.cropViewModel.currentIndex < pages.lastIndex) View.VISIBLE else View.INVISIBLE
                    activity.setActionsEnabled(true)
                    activity.cropViewModel
                    val pagerAdapter = activity.cropAdapter
                    @Suppress("UNCHECKED_CAST")
                    pagerAdapter.differ.value.submitList((pages as List<ImageItem>).toMutableList())
                    // A pending jump is applied once, only if it is a valid index for the new
                    // list, then cleared to -1.
                    if (activity.pendingIndex in pages.indices) {
                        activity.showPage(activity.pendingIndex)
                        activity.pendingIndex = -1
                    }
                    if (activity.cropAdapter.needsRefresh) {
                        // The refresh is posted so it runs after the pager has processed the new
                        // list. It is skipped if the activity is no longer alive, and runCatching
                        // discards any exception.
                        activity.binding.viewPager.post {
                            runCatching {
                                if (!activity.isAlive()) {
                                    return@runCatching
                                }
                                val currentItem = activity.binding.viewPager.currentItem
                                // The current item is bounds-checked against the adapter count, so
                                // a stale pager position is not refreshed.
                                if (currentItem in 0..<activity.cropAdapter.itemCount) {
                                    activity.cropAdapter.currentPosition = currentItem
                                    activity.refreshPage(currentItem)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (target as ScanSettingActivity).onBackClick()
            }
        }
        // Every id except 9, and except the early exits in 8, ends here with Unit.
        return Unit
    }
}
