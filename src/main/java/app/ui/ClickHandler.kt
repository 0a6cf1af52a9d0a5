/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor pairs a target
 * object with a kind, and onClick casts the target to the type that kind expects before it closes
 * a dialog, dismisses a sheet, runs an activity action, shares text or shows a toast. A target of
 * the wrong type throws ClassCastException only when the view is clicked. Any kind not listed,
 * including 0 and values above 25, falls to the last branch, which treats the target as a
 * DebugFragment.
 */
package app.ui

import android.view.View
import com.google.android.material.search.SearchView
import analytics.EventLogger
import app.ads2.FileShare
import app.ads2.ToastHelper
import app.binding.ResultBinding
import app.dialog.ContentSheetDialog
import app.dialogs.FaqDialog
import app.dialogs.ImageMessageDialog
import app.dialogs2.InfoDialog
import app.pdfreader.bridge.helpers.AttributionCallback
import app.pdfreader.bridge.ReaderCallbacks
import app.ui.sheet.SheetFragment
import analytics.EventTracker
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIAnswerView
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseAISubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayVerifyActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkTestO1Activity
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.VoicePackagePurchaseDialog
import pdf.pdfreader.viewer.editor.free.feature.ocr.dialog.OCRLoadingDialog
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRSelectTextFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget.PreviewCreateEditGuideView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.BaseReaderActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.TermsUseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugFragment
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugIAPConfigFragment
import kotlin.collections.i_2

/** Shared click listener; [kind] selects the action performed on [target]. */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // kind 0 (ActionDialog's negative button) stands in ActionDialog.bindViews
            1 -> {
                (target as PreviewAnnotateSubTabView).onItemClickListener?.host?.showGuide(false)
            }
            // Cancels primaryCancelable when it is set. If a secondaryCancelable is present, it is
            // cancelled in place of dismissing, so the dialog itself is dismissed here only when
            // there is no secondary.
            2 -> {
                (target as ContentSheetDialog).let {
                    it.primaryCancelable?.cancel()
                    val secondary = it.secondaryCancelable
                    if (secondary != null) {
                        secondary.cancel()
                    } else {
                        it.dismiss()
                    }
                }
            }
            3 -> {
                (target as ImageMessageDialog).cancel()
            }
            4 -> {
                (target as FaqDialog).cancel()
            }
            5 -> {
                (target as InfoDialog).cancel()
            }
            6 -> {
                (target as SearchView).l()
            }
            7 -> {
                (target as SheetFragment).also {
                    // Notifies the host activity taken from callback.first before dismissing; with
                    // no callback the sheet still closes.
                    it.callback?.let { callback -> (callback.first as BaseReaderActivity).onDataChanged() }
                    // Dismissal exceptions are printed and swallowed so that the click does not
                    // propagate them.
                    try {
                        it.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            8 -> {
                val activity = target as PDFPageManagerActivity
                // Does nothing while the activity reports a blocking state.
                if (!activity.checkBlockingState()) {
                    EventTracker.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                    // The redo runs on the executor thread and its result is posted to uiHandler,
                    // so views are changed only on the main thread; a null result posts nothing.
                    activity.executor.execute {
                        val action = activity.pdfCore?.redoPageManageAction()
                        if (action != null) {
                            activity.uiHandler.post { activity.applyPageManageAction(action) }
                        }
                    }
                }
            }
            9 -> {
                (target as PreviewCreateEditGuideView).let {
                    // The close callback runs before the guide is hidden.
                    it.onCloseCallBack?.invoke()
                    it.hideGuide()
                }
            }
            10 -> {
                (target as ReaderPreviewActivity).onActionClick()
            }
            11 -> {
                (target as AIAnswerView).listener?.setCollapsed(false)
            }
            12 -> {
                (target as VoicePackagePurchaseDialog).dismiss()
            }
            13 -> {
                (target as BaseAISubscriptionActivity).resetAndDismiss()
            }
            14 -> {
                (target as SubscriptionBlackFridayVerifyActivity).finish()
            }
            15 -> {
                (target as SubscriptionDarkTestO1Activity).startPurchase(
                    SubscriptionType.YEAR_TRIAL_3D,
                    ""
                )
            }
            16 -> {
                // The event is logged before the loading dialog is cancelled.
                val context = EventLogger.appContext
                EventLogger.logEvent(
                    context,
                    AttributionCallback.checkAndDecode("", "", context, "", ""),
                    i_2.k("", "")
                )
                (target as OCRLoadingDialog).cancel()
            }
            17 -> {
                // The next line force-unwraps binding and casts it to ResultBinding, so it throws
                // when binding is null.
                EventLogger.logPrimary(i_2.k("", ""))
                ((target as OCRResultFragment).binding!! as ResultBinding).tipView.visibility = View.GONE
            }
            18 -> {
                EventLogger.logSecondary(i_2.k("", ""))
                (target as OCRSelectTextFragment).also {
                    val buildSelectedText = it.buildSelectedText()
                    // Shares only a non-empty selection; an empty string does nothing.
                    if (buildSelectedText.length > 0) FileShare.shareText(
                        view.context,
                        it.requireContext().getString(R.string.ocr_share_select_text_title),
                        buildSelectedText
                    )
                }
            }
            19 -> {
                (target as RecycleBinSearchActivity).binding.etSearch.setText("")
            }
            20 -> {
                val activity = target as OfficeReaderActivity
                // With useFallbackAction set, the fallback runs in place of the office control
                // path.
                if (activity.useFallbackAction) {
                    activity.runFallbackAction()
                } else {
                    // If there is no office control or main control, the click does nothing.
                    activity.officeControl?.getMainControl()?.let { control ->
                        val helper = activity.getTaskHelper()
                        val callback = OfficeReaderActivity.TaskCallback(activity)
                        // Only start when no task is running yet
                        if (!helper.isRunning) {
                            i_2.k("", "")
                            // Repeated taps while a task runs are dropped rather than queued; the
                            // action passed is ControlAction with kind 19.
                            helper.start(callback, ControlAction(control, 19))
                        }
                    }
                }
            }
            21 -> {
                val activity = target as ReaderFeedbackActivity
                val popup = activity.popupWindow
                // An open popup is only dismissed; the keyboard steps below run only when no popup
                // is showing.
                if (popup != null && popup.isShowing) {
                    activity.popupWindow?.dismiss()
                } else {
                    // Wait for the keyboard to close before continuing
                    val delay = if (activity.keyboardVisible) 200L else 0L
                    // Example: with the keyboard open, the deferred step is posted 200 ms later.
                    // With it closed, the delay is 0, which still defers the step to a later pass
                    // of the main loop.
                    val input = activity.inputView
                    input.clearFocus()
                    if (activity.keyboardVisible) {
                        // Reset only when the keyboard was showing at the time of the click.
                        activity.restoreKeyboard = false
                    }
                    activity.hideKeyboard(input)
                    // If anchorView is null, the DeferredRunnable of kind 28 is never posted.
                    activity.anchorView?.postDelayed(DeferredRunnable(activity, 28), delay)
                }
            }
            22 -> {
                (target as ReaderSplitPdfActivity).onBackPressed()
            }
            23 -> {
                (target as TermsUseActivity).finish()
            }
            24 -> {
                (target as ReaderImg2PDFConvertActivity).onViewClick(view)
            }
            25 -> {
                // Resets the static new-user flag before the toast is shown.
                BillingConfigImpl.newUserFlag = false
                ReaderCallbacks.showToast((target as DebugIAPConfigFragment).l(), "", "", 0)
            }
            else -> {
                // Shows the relaunch tip from the fragment's string resources, using the clicked
                // view's context.
                ToastHelper.showToastAtOffset(
                    view.context,
                    (target as DebugFragment).getString(R.string.ot_relaunch_tip),
                    true,
                    null,
                    0
                )
            }
        }
    }
}
