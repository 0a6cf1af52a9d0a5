/*
 * Dispatches one callback entry point to many unrelated screen and dialog actions, choosing the
 * branch from the fixed caseIndex given at construction. Each branch casts the stored target to
 * the one screen, view or dialog type it expects, and often casts the invoke argument to a View,
 * String, List, Set, OCR state or entity. A mismatched cast throws ClassCastException, so the
 * pairing of target type and caseIndex must match the branch. Most branches read fields of the
 * target, call its listener or view model, then dismiss, finish or update views.
 */
package app.ui

import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.DismissCallback
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.PopupItemClickListener
import pdf.pdfreader.viewer.editor.free.feature.security.ui.adapter.SecurityQuestionSelectAdapter
import app.ads2.Logger2 as LogUtils
import android.widget.ListPopupWindow
import functions.Callback
import app.ads2.AppUtils
import app.ads2.KeyboardUtils
import app.ads2.PrefsHelper
import app.analytics.EventLogger
import app.binding.ConfirmDialogBinding
import app.binding.InquiryAfterGuideBinding
import app.binding.ItemViewHolder
import pdf.pdfreader.viewer.editor.free.pdfview.PDFFillFormEditorMode
import pdf.pdfreader.viewer.editor.free.pdfview.PreviewEditFun
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import lib.zj.pdfeditor.PDFReaderView
import app.dialogs.ConfirmDialog
import app.pdfreader.bridge.ReaderCallbacks
import app.preview.listeners.PreviewTabListener
import app.prompt.NoticeDialog
import app.prompt.PromptDialog
import analytics.EventLogger as OcrTracker
import app.ui.dialog.LoadingDialog
import app.ui.dialog.SortOptionHolder
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import lib.zj.office.pg.control.Presentation
import lib.zj.office.wp.control.Word
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISelfInfoActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.RationaleDialog
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FaqClickAction
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.LocalFilePickerActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderViewHolder
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderActionDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.guide.data.InquiryAfterGuideType
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.inquiry.InquiryAfterGuideFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.helper.OCRStateManager
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRPreviewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRSelectTextFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.vm.OCRResultViewModel
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.Pdf2WordConvertCompletedView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY1MainTabView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewDelegate
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditSearchActivity

/**
 * Shared callback for click and observer events; [caseIndex] selects the action run on [target].
 */
class ViewActionHandler4(private val target: Any, private val caseIndex: Int) : Callback {
    /**
     * Runs the branch for caseIndex against target, using p as that branch's payload. Indices 0 to
     * 28 have their own branches, and any other value, negative ones included, runs the else
     * branch. Every branch returns Unit except case 9, which returns null.
     */
    override fun invoke(p: Any?): Any? {
        val t = target
        when (caseIndex) {
            0 -> {
                // The primary listener runs before dismiss, so it still sees the sheet while it is
                // showing.
                val s = t as MenuOptionsSheet
                s.primaryListener?.invoke()
                s.dismiss()
            }
            1 -> {
                (t as PromoDialog).dismiss()
            }
            2 -> {
                val it = p as View
                val `this` = t as PdfEditTestPlanYView
                // The clicked view is passed through to the add-image handler, which is skipped
                // when it is unset.
                `this`.onEditAddImageClick?.invoke(it)
            }
            3 -> {
                val it = p as View
                val `this` = t as PreviewTestY1MainTabView
                val l = `this`.firstTabViewListener
                // With no tab listener set, the click does nothing; the sign-mode setup below runs
                // later through postAction, not during the click itself.
                if (l != null) {
                    (l as PreviewTabListener).activity.postAction {
                        // EventHandler kind 12 (onSignRequested), copied; that dispatcher stays out of the build.
                        // Puts the preview into signature-only editing before showing the sign page. When
                        // readerView is null, only the activity state changes.
                        val handler = l
                        handler.activity.editMode = 6
                        handler.activity.fillFormMode = PDFFillFormEditorMode.SIGNATURE
                        val readerView: PDFReaderView? = handler.activity.readerView
                        readerView?.setOnlySignMode(true)
                        val previewActivity = handler.activity
                        // Sign editing is prepared before the Sign function is selected and the
                        // page is shown; the edit mode and the fill-form mode are already set at
                        // this point.
                        ReaderPreviewActivity.prepareSignEditing(previewActivity)
                        previewActivity.selectEditFun(PreviewEditFun.Sign, false)
                        ReaderPreviewActivity.trackEvent(
                            kotlin.collections.i_2.k("O28fZQdlPGl0", "j0yrF9YK"),
                            kotlin.collections.i_2.k("O28fZQdmMWwYXyBpE24=", "N8XhoGCa")
                        )
                        previewActivity.showSignPage()
                    }
                }
            }
            4 -> {
                val it = p as View
                val `this` = t as PreviewTestY2MainTabView
                // The tab selection is cleared before the listener runs, so no tab stays
                // highlighted while the tool panel opens.
                `this`.setSelectTabType(PreviewTestY2MainTabView.TabType.NONE)
                val l = `this`.tabViewListener
                if (l != null) {
                    val itIn = (l as ReaderPreviewDelegate.TabClickListener).outer.activity
                    itIn.tabClicked = true
                    // This reverses the sign-only mode that case 3 turns on; with no reader view,
                    // only tabClicked and the panel change.
                    itIn.readerView?.setOnlySignMode(false)
                    itIn.showToolPanel(6)
                }
            }
            5 -> {
                (t as LoadingDialog).cancelable?.prepare()
            }
            6 -> {
                val holder = t as SortOptionHolder
                EventLogger.logEvent(
                    holder.context,
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                )
                // This resets the filter to its "all" state: index 0, all four checks cleared, the
                // all item selected and the custom item deselected.
                val option = holder.option
                option.selectedIndex = 0
                option.firstChecked = false
                option.secondChecked = false
                option.thirdChecked = false
                option.fourthChecked = false
                // The binding may be null, and every view update below is null-safe, so a null
                // binding leaves the views unchanged while the option is still reset.
                val itemViewHolder = holder.binding as ItemViewHolder?
                itemViewHolder?.allItem?.setSelected(true)
                itemViewHolder?.customItem?.setSelected(false)
                itemViewHolder?.firstItem?.setSelected(option.firstChecked)
                itemViewHolder?.secondItem?.setSelected(option.secondChecked)
                itemViewHolder?.thirdItem?.setSelected(option.thirdChecked)
                itemViewHolder?.fourthItem?.setSelected(option.fourthChecked)
            }
            7 -> {
                val it = p as View
                val `this` = t as CompressCompletedView
                val childListener = `this`.listener
                if (childListener != null) {
                    // Forwards the original and compressed entities with the compression type;
                    // nothing happens without a listener.
                    childListener.onCompressionChanged(
                        `this`.originalEntity,
                        `this`.compressedEntity,
                        `this`.compressType,
                    )
                }
            }
            8 -> {
                val `this` = t as ConfirmDialog
                (`this`.binding!! as ConfirmDialogBinding).cancelButton.setEnabled(false)
                val cancelable = `this`.cancelable
                cancelable?.cancel()
            }
            9 -> {
                val q = p as String?
                val `this` = t as ReaderEditSearchActivity
                // A null query leaves the field and keyboard unchanged.
                if (q != null) {
                    `this`.searchInput.setText(q)
                    // The cursor is placed after the last character, for example at 5 for a query
                    // of length 5.
                    `this`.searchInput.setSelection(q.length)
                    `this`.hideKeyboard()
                }
                return null
            }
            10 -> {
                val it = p as View
                val `this` = t as SecurityCreateActivity
                // The keyboard is hidden first, and the popup is built only after a 200 ms delay
                // posted on the content view.
                KeyboardUtils.hideKeyboard(`this`)
                val contentView = `this`.binding.contentView
                contentView.postDelayed({
                    val dialog = `this`
                    // The delayed block may run after the activity has ended, so nothing is built
                    // unless it is still active.
                    if (ActivityExtensions.isActive(dialog)) {
                        val viewModel = dialog.questionViewModel.value
                        val anchor = dialog.requireBinding().questionSelector
                        val onItemSelected = DispatchLambda(dialog, 9)
                        val onDismiss = DispatchListener(dialog, 6)
                        try {
                            kotlin.collections.i_2.k("G2g1d05zDGNCcg50SyBHdTRzHGkfbnBkOW9BZCt3ISAlZTR1", "PXHZni3t")
                            LogUtils.TAG
                            // The popup lists the view model's questions with the current
                            // selection, is anchored under the question selector at the same
                            // width, and is modal.
                            val window = ListPopupWindow(dialog)
                            window.setAdapter(
                                SecurityQuestionSelectAdapter(
                                    dialog,
                                    viewModel.questionList.value,
                                    viewModel.selectedQuestion
                                )
                            )
                            window.anchorView = anchor
                            window.width = anchor.width
                            // The height follows the list.
                            window.height = ListPopupWindow.WRAP_CONTENT
                            window.verticalOffset = dialog.resources.getDimensionPixelSize(2131165920)
                            window.isModal = true
                            // A failure here only skips the background; the popup is still
                            // configured and shown.
                            try {
                                window.setBackgroundDrawable(dialog.resources.getDrawable(2131231101))
                            } catch (e: Exception) {
                                kotlin.collections.i_2.k(
                                    "EmFZbDBkTHQOIBZlJCARcjtwUW8VbkdtBm4wICxhNmszcl91O2Q=",
                                    "rsGscENU"
                                )
                                LogUtils.TAG
                            }
                            // Item clicks go through the view model and this window to the handler
                            // built above, and dismissal goes to the second handler.
                            window.setOnItemClickListener(PopupItemClickListener(viewModel, window, onItemSelected))
                            window.setOnDismissListener(DismissCallback(onDismiss, 0))
                            window.show()
                            // The selector is marked selected only after show returns; if anything
                            // above throws, the outer catch skips both.
                            dialog.requireBinding().questionSelector.isSelected = true
                            kotlin.collections.i_2.k("HHICcDxvL25UbTZuASAhaSZwOmFLZSkgOXUVYwFzRmYtbAF5", "Jvd57FHp")
                        } catch (e: Exception) {
                            kotlin.collections.i_2.k("EmFZbDBkTHQOIBZoP3dVZCZvRWQNdwkgOGUedQ==", "EQYoUpDC")
                            LogUtils.TAG
                        }
                    }
                }, 200L)
            }
            11 -> {
                val it = p as View
                val `this` = t as SecurityResetPswActivity
                val inputEditText = `this`.binding.passwordEdit
                // Clearing is null-safe, so an edit text with no text object is left as is.
                inputEditText.text?.clear()
            }
            12 -> {
                val `this` = t as PromptDialog
                // The action runs before cancel, while the dialog is still open.
                `this`.onAction?.invoke()
                `this`.cancel()
            }
            13 -> {
                val `this` = t as NoticeDialog
                `this`.cancelable?.prepare()
                `this`.dismiss()
            }
            14 -> {
                val it = p as View
                val `this` = t as Pdf2WordConvertCompletedView
                val l = `this`.childListener
                // Inside let, it is the listener and not the clicked view, so onAnimationEnd is
                // called on the child listener.
                l?.let { it.onAnimationEnd() }
            }
            15 -> {
                val it = p as View
                val s = ReaderCallbacks.checkAndConcat(
                    "",
                    "",
                    it,
                    "",
                    "",
                )
                val s1 = kotlin.collections.i_2.k("", "")
                // The event is logged before finish, while the activity is still alive.
                EventLogger.logEvent(t as AIHistoryActivity, s, s1)
                t.finish()
            }
            16 -> {
                val list = p as List<*>?
                val `this` = t as AIHistoryDetailActivity
                val newHandler = `this`.handler
                // The pending delayedLoad is removed first, so it cannot run after the data has
                // arrived.
                newHandler.removeCallbacks(`this`.delayedLoad)
                // Visibility 0 is View.VISIBLE and 8 is View.GONE; a loader that is not showing is
                // simply set to gone.
                if ((`this`.getBinding().loadingView.container as LinearLayout).getVisibility() != 0) {
                    (`this`.getBinding().loadingView.container as LinearLayout).setVisibility(8)
                } else {
                    val elapsed = System.currentTimeMillis() - `this`.createdTime
                    // The loader stays up for at least 300 ms from createdTime; for example, data
                    // arriving after 120 ms posts delayedRefresh after 180 ms, and data arriving
                    // after 450 ms hides it at once.
                    if (elapsed >= 300) {
                        (`this`.getBinding().loadingView.container as LinearLayout).setVisibility(8)
                    } else {
                        newHandler.postDelayed(`this`.delayedRefresh, 300 - elapsed)
                    }
                }
                // A null or empty list shows the empty view and gives the adapter a new empty
                // list, so no stale items remain.
                if (list == null || list.isEmpty()) {
                    `this`.getBinding().emptyView.setVisibility(0)
                    val historyDetailAdapter = `this`.adapter
                    historyDetailAdapter?.setItems(ArrayList())
                } else {
                    `this`.getBinding().emptyView.setVisibility(8)
                    val historyDetailAdapter2 = `this`.adapter
                    historyDetailAdapter2?.setItems(list)
                }
            }
            17 -> {
                val view = p as View
                val `this` = t as AIHomeActivity
                val events = ReaderCallbacks.checkAndConcat(
                    "",
                    "",
                    view,
                    "",
                    "",
                )
                `this`.logEntryClick(events)
                // The entry click is logged before the tag is selected.
                `this`.onTagSelected(15)
            }
            18 -> {
                val it = p as View
                val s = ReaderCallbacks.checkAndConcat(
                    "",
                    "",
                    it,
                    "",
                    "",
                )
                val s1 = kotlin.collections.i_2.k("", "")
                EventLogger.logEvent(t as AISelfInfoActivity, s, s1)
                val `this` = t as AISelfInfoActivity
                // An empty text means no profile input: it opens the experience screen when
                // sourcePosition is -1 or quickTag is null, and otherwise ends the flow.
                if (TextUtils.isEmpty(`this`.text)) {
                    val sourcePosition = `this`.sourcePosition
                    if (sourcePosition == -1 || `this`.quickTag == null) {
                        val intent = Intent(`this`, AIExperienceActivity::class.java)
                        intent.putExtra(kotlin.collections.i_2.k("", ""), `this`.quickTag)
                        intent.putExtra(kotlin.collections.i_2.k("", ""), sourcePosition)
                        intent.putExtra(kotlin.collections.i_2.k("", ""), `this`.previewList)
                        intent.putExtra(kotlin.collections.i_2.k("", ""), `this`.duration)
                        intent.putExtra(kotlin.collections.i_2.k("", ""), `this`.source)
                        intent.putExtra(kotlin.collections.i_2.k("", "2BrumeT5"), `this`.showTag)
                        `this`.startActivity(intent)
                    } else {
                        `this`.finishFlow()
                    }
                } else {
                    // With text present, the preference is cleared and RESULT_OK (-1) is returned
                    // with the activity's own intent.
                    PrefsHelper.putBoolean(`this`, "need_show_ai_self_page_in_162", false)
                    `this`.setResult(-1, `this`.intent)
                    `this`.finish()
                }
                val animator = `this`.animator
                // A running animator is cancelled before the final finish call below.
                if (animator != null) {
                    if (animator.isRunning()) {
                        val animator2 = `this`.animator
                        animator2?.cancel()
                    }
                }
                `this`.finish()
            }
            19 -> {
                val it = p as View
                val `this` = t as OfficeAIReaderActivity
                // A Word view opens the page-jump dialog with 0 and a Presentation view with 1;
                // any other view type, or a null controller, does nothing.
                val view = `this`.controller?.getView()
                if (view is Word) {
                    `this`.showPageJumpDialog(0)
                } else if (view is Presentation) {
                    `this`.showPageJumpDialog(1)
                }
            }
            20 -> {
                val `this` = t as RationaleDialog
                // The flag is cleared before dismiss, so the dialog's dismiss handling sees it as
                // false.
                `this`.isSystemRationaleTip = false
                `this`.dismiss()
            }
            21 -> {
                val item = p as PdfPreviewEntity
                val `this` = t as CompressPdfActivity
                // The clicked entity is not passed on; only the fixed string reaches
                // onItemClicked.
                `this`.onItemClicked(kotlin.collections.i_2.k("", ""))
            }
            22 -> {
                val it = p as View
                val `this` = t as FAQDetailActivity
                val faqId = `this`.faqId
                // Without a faqId, neither the event nor the click action runs.
                if (faqId != null) {
                    val type = `this`.faqType
                    // A null faqType skips only the event; the click action on ivAction still
                    // runs.
                    type?.let {
                        EventLogger.logEventWithFlag(
                            `this`,
                            kotlin.collections.i_2.k("", ""),
                            kotlin.collections.i_2.k("", ""),
                            type,
                            false,
                        )
                    }
                    val navButton = `this`.binding.ivAction
                    `this`.runAfterClick(
                        navButton,
                        FaqClickAction(`this`, faqId, 0),
                    )
                }
            }
            23 -> {
                val it = p as View
                val `this` = t as LocalFilePickerActivity
                `this`.viewModel.handleClick()
            }
            24 -> {
                val holder = t as FolderViewHolder
                val listener = holder.folderListener
                // The event and the folder screen both use the listener's outer activity; nothing
                // happens without a listener.
                if (listener != null) {
                    val s = kotlin.collections.i_2.k("", "")
                    val s1 = kotlin.collections.i_2.k("", "")
                    val activity = listener.outer
                    EventLogger.logEvent(activity, s, s1)
                    ReaderFolderActivity.start(activity, null, true, null)
                }
            }
            25 -> {
                val `this` = t as FolderActionDialog
                // The item is handed to the listener before the dialog is dismissed and the log
                // call runs.
                `this`.listener?.onItemAction(`this`.item)
                `this`.dismiss()
                AppUtils.logSimple(kotlin.collections.i_2.k("", ""))
            }
            26 -> {
                val it = p as View
                val `this` = t as FolderNewFragment
                val list = `this`.getFolderViewModel().selectedList
                // A new ArrayList copies the current selection, so later changes to the view
                // model's list do not reach processSelection.
                `this`.processSelection(ArrayList(list))
                AppUtils.logVerbose(
                    kotlin.collections.i_2.k("", ""),
                    "",
                )
            }
            27 -> {
                // A null set changes nothing.
                val options = p as Set<*>?
                if (options != null) {
                    val `this` = t as InquiryAfterGuideFragment
                    // Only the ROLE guide type gates the next button; for other types the button
                    // is left as it is.
                    if (`this`.inquiryViewModel.guideType === InquiryAfterGuideType.ROLE) {
                        if (options.isEmpty()) {
                            // An empty selection disables the button and dims it to 30% opacity,
                            // and any choice restores full opacity.
                            `this`.binding.nextButton.setEnabled(false)
                            `this`.binding.nextButton.setAlpha(0.3f)
                        } else {
                            `this`.binding.nextButton.setEnabled(true)
                            `this`.binding.nextButton.setAlpha(1.0f)
                        }
                    }
                }
            }
            28 -> {
                val state = p as OCRStateManager.OCRState
                val `this` = t as OCRPreviewFragment
                // Each OCR state change from the observer is passed straight to the button update.
                `this`.updateButtonsForState(state)
            }
            else -> {
                // This runs for every caseIndex outside 0 to 28, and p must be a View or the cast
                // throws.
                val it = p as View
                OcrTracker.logCategoryOnce(kotlin.collections.i_2.k("", ""))
                val ocrResultViewModel = (t as OCRSelectTextFragment).viewModel
                // The category event is logged before the page is finished through the view model.
                ocrResultViewModel.finishPage()
            }
        }
        return Unit
    }
}
