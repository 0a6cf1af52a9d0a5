/*
 * Routes a click to one of many small UI actions, picked by the integer kind given at
 * construction; target is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException only when clicked. Most branches act directly on that target: clearing an
 * input and hiding the clicked view, dismissing a dialog, stepping a pager back one page,
 * refreshing a view model or starting a purchase. The longest branch rotates the current image in
 * the adjust screen, but first checks whether an AI filter result is still pending. Any kind
 * outside 0 to 22 falls to the last branch.
 */
package app.ui

import android.view.View
import analytics.AiFilterEvents
import app.actions.AdjustAction
import app.ads2.AppUtils
import app.analytics.EventLogger
import app.binding.InputRowBinding
import app.binding.ItemViewHolder
import app.binding.OcrPreviewBinding
import app.binding.RenameInputBinding
import app.callbacks3.DialogDismissListener
import app.preview.listeners.TtsGuideClickListener
import app.prompt.DebugLogAction
import app.prompt.PromptDialog
import app.rename.RenameDialog
import app.ui.dialog.SortOptionHolder
import filters.AiFilter
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ViewRefreshTask
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayVerifyActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkSplashW2Activity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.MoveDestinationSelectActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRPreviewFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewTTSTopGuideView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderSelectImagePreviewActivity

class ClickHandler3(
    val target: Any,
    val kind: Int
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (kind)
        {
            0 ->
            {
                val holder = target as SearchBarHolder
                holder.searchInput.text = ""
                // INVISIBLE keeps the cleared button's layout space, so nearby views don't shift;
                // branch 7 uses GONE, which removes the space.
                view.visibility = View.INVISIBLE
            }

            1 ->
            {
                val dialog = target as FadingPopup
                dialog.dismiss()
            }

            2 ->
            {
                val viewTab = target as AnnotateTabExpandView
                viewTab.tabActionListener?.onExpandClick()
            }

            3 ->
            {
                val dialog = target as ConfirmDialog2
                // prepare() runs before dismiss(), so it still sees the dialog showing; a null
                // cancelable skips it.
                dialog.cancelable?.prepare()
                dialog.dismiss()
            }

            4 ->
            {
                val option = target as SortOptionHolder
                // Sort mode 1 pairs with the descending button selected and the ascending one cleared.
                option.option.sortMode = 1
                (option.binding as ItemViewHolder?)?.ascendingButton?.isSelected = false
                (option.binding as ItemViewHolder?)?.descendingButton?.isSelected = true
            }

            5 ->
            {
                val formView = target as FillFormTabView
                // A null hookCheck counts as false, so the tab still switches to ADD_HOOK.
                val isActionToolShown = formView.hookCheck?.invoke() == true
                if (isActionToolShown) return
                formView.setSelectTabType(FillFormTabView.FillFormTabType.ADD_HOOK)
            }

            6 ->
            {
                val activity = target as PDFCreatorActivity
                // Clicks are ignored while a file is being created, so no rename dialog opens
                // mid-creation.
                if (activity.isCreating()) return
                InputDialog(
                    activity,
                    activity,
                    true
                ).apply {
                    // The lambda reads fileName when the dialog asks for it, and a null name shows
                    // as an empty string.
                    textProvider = { activity.fileName.orEmpty() }
                    validator = ViewActionHandler(activity, 9)
                    setOnDismissListener(DialogDismissListener())
                    setCanceledOnTouchOutside(true)
                    show()
                }
            }

            7 ->
            {
                val dialog = target as RenameDialog
                (dialog.binding!! as RenameInputBinding).inputView.text = ""
                view.visibility = View.GONE
            }

            8 ->
            {
                val ttsGuideView = target as PreviewTTSTopGuideView
                val listener = ttsGuideView.clickListener
                // A listener of any other type throws ClassCastException on the next line.
                if (listener != null)
                {
                    (listener as TtsGuideClickListener).activity.onTtsGuideClick()
                }
            }

            9 ->
            {
                val activity = target as SubscriptionBlackFridayVerifyActivity
                activity.binding.codeInput.setText("")
                view.visibility = View.INVISIBLE
            }

            10 ->
            {
                val activity = target as SubscriptionDarkSplashW2Activity
                activity.getViewModel().startPurchase(SubscriptionType.MONTH)
            }

            11 ->
            {
                val activity = target as MoveDestinationSelectActivity
                // The screen finishes and logs its source only when ensureNormalMode() returns
                // true; otherwise this click does nothing more.
                if (activity.selectModeViewModel.value.ensureNormalMode())
                {
                    activity.finish()
                    AppUtils.logError(
                        kotlin.collections.i_2.k("OW9GZQpwDWcEXwZsP3MQXzdsXGNr", "CwMFwF8M"),
                        activity.fromSource.value
                    )
                }
            }

            12 ->
            {
                val fragment = target as OCRPreviewFragment
                val currentItem = (fragment.binding!! as OcrPreviewBinding).viewPager.currentItem
                // Page 0 has no previous page; from item 3 the pager moves to item 2.
                if (currentItem != 0)
                {
                    (fragment.binding!! as OcrPreviewBinding).viewPager.setCurrentItem(currentItem - 1)
                }
            }

            13 ->
            {
                val activity = target as Pdf2ImagePicPreviewActivity
                activity.postAdVisibility(true)
            }

            14 ->
            {
                val activity = target as ExtractSignCameraActivity
                activity.getViewModel().reset()
            }

            15 ->
            {
                val activity = target as ImageAdjustActivity
                // This is set before the AI check, so it stays true even when the rotation below
                // is blocked.
                activity.hasUnsavedChanges = true
                activity.dismissTip()
                val from = activity.getSourceTag()
                val loggedEvents = AiFilterEvents.loggedEvents
                // this event is only logged once
                if (!loggedEvents.contains(kotlin.collections.i_2.k("KGEKZTlkMnUHdAxsEWYxXzZsP2Nr", "7jiCVSb7")))
                {
                    loggedEvents.add(kotlin.collections.i_2.k("KGEKZTlkMnUHdAxsEWYxXzZsP2Nr", "045euuqM"))
                    EventLogger.logEvent(
                        AiFilterEvents.appContext,
                        kotlin.collections.i_2.k("JGFXZQphCGoUc3Q=", "kkCZwRRO"),
                        kotlin.collections.i_2.k("KGEKZTlkMnUHdAxsEWYxXzZsP2Nr", "kba5aerd"),
                        from,
                        false
                    )
                }
                // The block below only applies when an image is current and its config uses an
                // AiFilter; every other case goes straight to the rotation.
                val vm = activity.imageViewModel
                val image = vm.getCurrentImage()
                if (image != null)
                {
                    val config = vm.getCurrentConfig()
                    if (config != null && config.filter is AiFilter)
                    {
                        val requestKey = image.requestKey
                        val tasks = AiFilterManager.tasks
                        // A request key with no entry in AiFilterManager.tasks gives null, and
                        // only the pending and done flags decide.
                        val task = if (tasks.containsKey(requestKey)) tasks[requestKey] else null
                        // A running task, a pending request or an unfinished AI result each open
                        // the prompt and return, so the image is not rotated until the user
                        // answers.
                        if ((task != null && task.isRunning) || image.isAiPending() || !image.aiFilterDone)
                        {
                            val dialog = PromptDialog(activity)
                            // The dialog is stored on the activity, so the activity can reach it
                            // after this method returns.
                            activity.aiCancelDialog = dialog
                            dialog.onConfirm = AdjustAction(activity, 11)
                            dialog.show()
                            EventLogger.logEvent(
                                activity,
                                kotlin.collections.i_2.k("N3JfcA==", "w1Ts4FQU"),
                                kotlin.collections.i_2.k("O3ICcAdhMWYdbCdlBl8mbztmP3JfXz5oOXc=", "VNTKda8n"),
                                activity.getEventSource(),
                                false
                            )
                            return
                        }
                    }
                }
                // A negative index means nothing was rotated, so the cache, page and view are left
                // alone.
                val idx = activity.imageViewModel.rotateCurrent()
                if (idx >= 0)
                {
                    // The filter adapter's cache is cleared before the page refreshes, so previews
                    // are rebuilt for the rotated image.
                    activity.filtersAdapter?.clearCache()
                    activity.refreshPage(idx, ImageAdjustPayload.ROTATE_ANTI_CLOCK_WISE)
                    // The view refresh is posted to mainHandler4, so it runs after the current
                    // click handling ends.
                    activity.mainHandler4.post(ViewRefreshTask(activity, idx, 1))
                }
            }

            16 ->
            {
                val activity = target as ImageCropActivity
                val currentItem = activity.binding.viewPager.currentItem
                if (currentItem != 0)
                {
                    val page = currentItem - 1
                    // Any exception from showPage is caught and dropped, so a failed page change
                    // leaves the screen as it was.
                    runCatching {
                        activity.showPage(page)
                    }
                }
            }

            17 ->
            {
                val activity = target as OfficeReaderActivity
                // One listener serves two views: tv_preview opens the preview, and any other view
                // clears the preview flag and logs an event. Both paths hide the tip.
                if (view.id == R.id.tv_preview) {
                    activity.initViews2()
                    activity.hideTipRunnable3.run()
                } else {
                    activity.updatePreviewFlag(false)
                    activity.hideTipRunnable3.run()
                    EventLogger.logEvent(
                        activity,
                        kotlin.collections.i_2.k("PmkKdw==", "2dHogbgv"),
                        kotlin.collections.i_2.k("NWkKdwpyLWZbbxBhQWtpbj5fC2wZY2s=", "41CoUHn3"),
                        kotlin.collections.i_2.k("I29CZA==", "cOILL8eQ"),
                        false
                    )
                }
            }

            18 ->
            {
                val activity = target as ReaderFeedbackActivity
                // The keyboard is hidden before finish(), so it doesn't stay open after the screen
                // closes.
                activity.hideKeyboard(activity.feedbackInput)
                activity.finish()
            }

            19 ->
            {
                (target as ReaderHomeActivity).getViewModel().refresh()
                AppUtils.logError(kotlin.collections.i_2.k("OW9GZQpwDWcEXwlvMWQcbjNfVmEMYwJsOmMiaQhr", "hwo3eNk1"), "")
            }

            20 ->
            {
                (target as RecentAddedActivity).getViewModel().refresh()
                AppUtils.logError(kotlin.collections.i_2.k("P28FZRFwE2dSXwtvU2RfbjZfC2EeYzVsFGNdaSdr", "qfRsNrU6"), "")
            }

            21 ->
            {
                val activity = target as ReaderSelectImagePreviewActivity
                activity.onClick2(view)
            }

            22 ->
            {
                DebugLogAction.dispatch(target as DebugLogAction)
            }

            else ->
            {
                val item = target as InputRowBinding
                item.input.text = ""
            }
        }
    }
}
