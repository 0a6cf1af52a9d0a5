/*
 * Dispatches one click, result or state callback to the screen or dialog passed as target,
 * choosing the action by the integer kind fixed at construction. Each call casts target and param
 * to the concrete types that kind expects, so a mismatched pairing fails with a cast exception
 * instead of being ignored. Kinds 0 to 28 have their own branches, and every other value, negative
 * ones included, runs the image-to-PDF branch. Every branch returns Unit except kind 7, which
 * returns null. No state is kept between calls beyond the two constructor values.
 */
package app.ui

import app.ads4.AppOpenAdManager
import app.ads4.InterstitialAdManager2
import app.ads4.SplashAdLoader
import app.analytics.EventLogger
import android.content.Intent
import android.os.Build
import android.view.View
import pdf.pdfreader.viewer.editor.free.base.ActivityLauncher
import app.pdfreader.bridge.helpers.AttributionCallback
import app.pdfreader.bridge.ReaderCallbacks
import app.dialog2.CompressHolder
import app.dialog2.CompressResultDialog
import app.ui.dialog.ProgressDialog3
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.PurchaseState
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayVerifyActivity
import pdf.pdfreader.viewer.editor.free.feature.bridge.SplashLoadingFragment
import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.LocalFilePickerActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.LanguageHelper
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.ProgressDialog2
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslateLanguageDialog
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.utils.SdCardEditType
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import app.ads2.AdConfigPrefs
import app.ads2.IntentUtils
import app.ads2.ManageStorageHelper
import app.ads2.PendingTask
import app.ads2.ToastHelper
import analytics.AppOpenTracker
import app.ads2.AppUtils as FeatureTracker
import app.view.ViewUtils

/**
 * Shared callback for many screens; [kind] selects which action runs on [target].
 */
class ActionHandler(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Returns Unit from every branch except kind 7, which returns null, so callers that read the
     * result should not expect a value from it.
     */
    override fun invoke(param: Any?): Any? {
        // Only kinds 0 to 28 are matched explicitly; any other integer falls through to the else
        // branch, which assumes an image-to-PDF converter activity.
        when (kind) {
            0 -> {
                // The clicked view supplies the context for the event, so it is logged even if the
                // dialog's own context is unusable; the dialog is dismissed afterwards.
                val itemView = param as View
                EventLogger.sendEvent(
                    itemView.context,
                    i_2.k("", ""),
                    i_2.k("", "")
                )
                (target as EditTextDialog).dismiss()
                return Unit
            }

            1 -> {
                param as View
                val dialog = target as MessageDialog2
                // The dialog is cancelled before onConfirm runs, so the confirm action always
                // starts with the dialog already closed.
                dialog.cancel()
                dialog.onConfirm.invoke()
                return Unit
            }

            2 -> {
                param as View
                val holder = target as PreviewPageHolder
                // The optional callback runs before the holder is dismissed; a null callback
                // simply skips straight to dismissal.
                holder.callback?.invoke()
                holder.dismiss()
                return Unit
            }

            3 -> {
                param as View
                val pb = target as ProgressDialog3
                val binding = pb.binding
                // Picks one of two events depending on whether the ad area is on screen; a null
                // binding is treated like a hidden ad area.
                if (binding != null && binding.adLayout.visibility == View.VISIBLE) {
                    EventLogger.sendEvent(
                        pb.context,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                } else {
                    EventLogger.sendEvent(
                        pb.context,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                }

                // Cancelling, resetting state and stopping the optional timer happen together, so
                // a reopened dialog does not keep a running timer from the previous session.
                pb.cancel()
                pb.resetState()
                pb.timer?.cancel()
                return Unit
            }

            4 -> {
                param as View
                val holder = target as CompressHolder
                // The current entity is handed to sharedState only when that callback is set, and
                // the holder is cancelled in either case.
                holder.sharedState?.invoke(holder.entity)
                holder.cancel()
                return Unit
            }

            5 -> {
                param as View
                val dialog = target as CompressResultDialog
                // Forwards the compressed entity to the optional action; this branch leaves the
                // dialog open, so closing it is up to onAction.
                dialog.onAction?.invoke(dialog.compressedEntity)
                return Unit
            }

            6 -> {
                param as View
                val holder = target as CompressCompletedView
                // Closing is delegated to the listener; with no listener attached the click does
                // nothing.
                holder.listener?.close()
                return Unit
            }

            7 -> {
                // The purchase state is only checked for its type; the branch does not read it.
                param as PurchaseState?
                val activity = target as ReaderPreviewActivity
                // Work is done only while the activity is still active, so a late purchase result
                // after the screen has gone does nothing.
                if (activity.isActiveAndAlive()) {
                    activity.loadingDialog.dismiss()
                    activity.getPreviewViewModel().ttsHelper
                    // Speech playback is stopped only when the TTS helper reports it is not
                    // already stopped.
                    if (!PdfTTSHelper.isStopped(ActionCallback(25))) {
                        PdfTTSHelper.getInstance().stop()
                    }
                }

                // Unlike the other branches this returns null.
                return null
            }

            8 -> {
                param as View
                val activity = target as AIExperienceActivity
                // The guide is hidden before the chat starts, so the chat screen never appears
                // under the guide overlay.
                activity.hideGuide()
                activity.startChat()
                return Unit
            }

            9 -> {
                // Here param is an Int count; any positive value shows the bottom action bar, and
                // zero or less hides it.
                val count = param as Int
                val activity = target as AIHistoryActivity
                if (count > 0) {
                    val binding = activity.binding

                    // The event is logged only when the bar goes from hidden to shown, so repeated
                    // positive counts do not log it again.
                    if (binding.bottomActionBar.visibility != View.VISIBLE) {
                        EventLogger.sendEvent(
                            activity, i_2.k("", ""),
                            i_2.k("", "")
                        )
                    }

                    binding.bottomActionBar.visibility = View.VISIBLE
                } else activity.binding.bottomActionBar.visibility = View.GONE
                // Select-all is checked only when the count is positive and equals the adapter
                // size; with 3 items a count of 3 checks it, while a count of 0 with 0 items
                // leaves it unchecked.
                activity.binding.selectAllCheckBox.isChecked =
                    count > 0 && count == activity.adapter?.items?.size
                if (activity.selectionMode) {
                    // A missing adapter or item list counts as zero items, so selection mode is
                    // left and the empty layout is shown.
                    if ((activity.adapter?.items?.size ?: 0) <= 0) {
                        activity.exitSelectMode()
                        activity.binding.topSelectLayout.visibility = View.GONE
                        activity.binding.bottomLayout.visibility = View.GONE
                        activity.binding.emptyLayout.visibility = View.VISIBLE
                    }
                }
                return Unit
            }

            10 -> {
                val itemView = param as View
                val activity = target as AIHomeActivity
                // Moves the step marker to 2 before the purchase flow starts.
                activity.currentStep = 2
                EventLogger.sendEventWithParams(
                    activity,
                    i_2.k("", ""), i_2.k("", ""),
                    i_2.k("", ""),
                    false
                )

                val context = itemView.context
                // When a trial is available the 7-day yearly trial purchase starts directly;
                // otherwise the subscription screen is launched instead.
                if (BillingConfigImpl.isTrialAvailable(context)) {
                    activity.startPurchase(
                        SubscriptionType.YEAR_TRIAL_7D,
                        i_2.k("", "")
                    )
                } else {
                    val subscriptionContext = itemView.context
                    BaseSubscriptionActivity.Companion.launchAIO(
                        subscriptionContext, AttributionCallback.checkAndDecode(
                            "",
                            "",
                            subscriptionContext,
                            "",
                            ""
                        ), i_2.k("", ""), null
                    )
                }
                return Unit
            }

            11 -> {
                param as View
                val activity = target as SubscriptionBlackFridayVerifyActivity
                // Opens the store page for the app from the verify screen.
                IntentUtils.openPlayStore(activity)
                return Unit
            }

            12 -> {
                // A null param falls through every check below, so nothing happens and Unit is
                // returned.
                val shouldShow = param as Boolean?
                val shouldShow1 = shouldShow ?: i_2.k("", "")

                shouldShow1.toString()
                if (shouldShow != null) {
                    val fragment = target as SplashLoadingFragment
                    // The ad-loaded flag is stored first, so the else path below reads the value
                    // just received.
                    fragment.adLoaded = shouldShow
                    val delayTask = fragment.jumpRunnable
                    // All three conditions must hold to schedule the jump; removing the runnable
                    // first keeps at most one pending jump.
                    if (shouldShow && fragment.isPageVisible && fragment.isProgressDone) {
                        fragment.getMainHandler().removeCallbacks(delayTask)
                        // A case-insensitive manufacturer match delays the jump by 2500 ms; every
                        // other device waits 1000 ms.
                        if (Build.MANUFACTURER.contains(
                                i_2.k("", ""),
                                true
                            )
                        ) {
                            fragment.getMainHandler().postDelayed(delayTask, 2500L)
                        } else {
                            fragment.getMainHandler().postDelayed(delayTask, 1000L)
                        }
                    } else {
                        // Any pending jump is cancelled here; if the ad is loaded but the page is
                        // not visible or progress is not done, a splash ad may be shown instead.
                        fragment.getMainHandler().removeCallbacks(delayTask)
                        if (fragment.adLoaded) {
                            val rootView = fragment.activity
                            // Needs an attached activity and FlutterEncryptConfig.enabled, plus
                            // either a loaded splash ad that is not already showing or a loaded
                            // interstitial; because of the parentheses the interstitial check
                            // alone can satisfy the last part.
                            if (rootView != null && FlutterEncryptConfig.enabled && (SplashAdLoader.getInstance()
                                    .isLoaded(rootView) && !SplashAdLoader.getInstance()
                                    .isShowing() || InterstitialAdManager2.getInstance().isLoaded(rootView))
                            ) {
                                fragment.showSplashAd()
                            }
                        }
                    }
                }
                return Unit
            }

            13 -> {
                // Only a false result triggers the failure handling; true is a no-op, and a null
                // param fails the cast.
                if (!(param as Boolean)) {
                    (target as FAQDetailActivity).onLoadFailed()
                }

                return Unit
            }

            14 -> {
                val itemView = param as View
                // The event name is built from the clicked view, so the logged name can differ per
                // view.
                val eventName = ReaderCallbacks.checkAndConcat(
                    "",
                    "", itemView,
                    "",
                    ""
                )
                val eventValue = i_2.k("", "")
                val activity = target as FAQHomeActivity
                EventLogger.sendEvent(activity, eventName, eventValue)

                // Opens the feedback screen with a single extra marking where it was opened from.
                val intent = Intent(activity, ReaderFeedbackActivity::class.java)
                intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                IntentUtils.startActivity(activity, intent)
                return Unit
            }

            15 -> {
                param as View
                val activity = target as LocalFilePickerActivity
                // The first-foreground flag is cleared before leaving for system settings.
                AppOpenAdManager.getInstance().firstForeground = false
                // Only Android 11 and later open the manage-storage settings; on older versions
                // the click does nothing.
                if (IntentUtils.isAndroid11OrLater()) {
                    ManageStorageHelper.openManageStorageSettings(activity)
                    // The pending task is created once and reused on later clicks, so repeated
                    // taps do not create more tasks.
                    if (activity.storagePermissionTask == null) {
                        activity.storagePermissionTask = PendingTask(
                            activity,
                            LocalFilePickerActivity::class.java,
                            null,
                            object : ActivityLauncher.IntentCallback {
                                override fun fillIntent(intent: Intent) {
                                    // The intent the task fills is passed to the activity's
                                    // picked-intent handling.
                                    activity.handlePickedIntent(intent)
                                }
                            },
                        )
                    }

                    // Starts the task on every click, whether it was just created or already
                    // existed.
                    activity.storagePermissionTask?.start()
                }
                return Unit
            }

            16 -> {
                val result = param as Boolean?
                if (result != null && result) {
                    val activity = target as ReaderFolderActivity
                    val containerView = activity.findViewById<View?>(R.id.container_import)
                    // The import container is hidden and its fragment removed only while it is
                    // visible, so a second call finds it gone and skips this block.
                    if (containerView != null && containerView.visibility == View.VISIBLE) {
                        containerView.visibility = View.GONE
                        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container_import)
                        if (fragment != null) {
                            val fm = activity.supportFragmentManager
                            val fragmentTransaction = fm.beginTransaction()
                            fragmentTransaction.remove(fragment)
                            fragmentTransaction.commit()
                        }
                    }

                    // Posts false to the application-wide import guide event whether or not the
                    // container was showing.
                    ReaderPdfApplication.getInstance().importGuideEvent.postValue(false)
                }

                return Unit
            }

            17 -> {
                val absolutePath = param as String
                val fragment = target as FolderNewFragment
                // The progress dialog is reset only when it is showing, so a hidden or null dialog
                // keeps its state.
                if (fragment.progressDialog?.isShowing == true) {
                    fragment.progressDialog?.resetProgress()
                }

                // Reports the given path as deleted, whatever the progress dialog was doing.
                fragment.onEditResult(absolutePath, SdCardEditType.Delete)
                return Unit
            }

            18 -> {
                // The back-pressed callback is only type-checked; handling is left to the
                // activity.
                param as androidx.activity.OnBackPressedCallback
                (target as OCRPreviewActivity).handleBackPressed()
                return Unit
            }

            19 -> {
                val selectedPages = param as ArrayList<*>?
                val activity = target as OCRSelectPDFPageActivity
                // The confirm button is enabled only for a non-null, non-empty page list.
                activity.binding.confirmButton.isEnabled =
                    selectedPages?.isNotEmpty() ?: false

                // An empty or null list shows the plain label; otherwise the count goes into the
                // label, for example 3 selected pages give the text with "3".
                if (selectedPages.isNullOrEmpty()) {
                    activity.binding.confirmButton.text =
                        activity.getString(R.string.extract_pdf_pages_vibrator)
                } else {
                    activity.binding.confirmButton.text = activity.getString(
                        R.string.extract_pdf_pages_vibrator2, selectedPages.size.toString()
                    )
                }

                val all = activity.isAllSelected()
                // The select-all checkbox is synced only while its layout is visible.
                if (activity.binding.selectAllLayout.visibility == View.VISIBLE) activity.binding.selectAllCheckBox.isChecked = all
                // All page items are redrawn with the selection payload so they can update
                // partially; this is skipped when there are no pages.
                if (activity.pageAdapter.pages.size > 0) activity.pageAdapter
                    .notifyItemRangeChanged(
                        0, activity.pageAdapter.pages.size,
                        activity.selectedPayload
                    )
                return Unit
            }

            20 -> {
                param as View
                // The action is tracked and marked before the retry, so both are recorded even if
                // the retry fails.
                FeatureTracker.track(i_2.k("", ""))
                AppOpenTracker.markAction()
                (target as OCRResultFragment).viewModel.retry()
                return Unit
            }

            21 -> {
                param as View
                val activity = target as RecycleBinSearchActivity
                // Clears the current search on the recycle-bin search screen.
                activity.clearSearch()
                return Unit
            }

            22 -> {
                param as View
                // A true result lets translation go ahead; false sends the user to the
                // subscription screen.
                val available = LanguageHelper.shouldShowPrompt()
                val activity = target as TranslatePDFFileActivity
                if (available) {
                    EventLogger.sendEventWithParams(
                        activity,
                        i_2.k("", ""), i_2.k("", ""),
                        i_2.k("", ""),
                        false
                    )
                    EventLogger.sendEventWithParams(
                        activity,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        activity.getEventSource(),
                        false
                    )

                    // A failed task resumes from its last step by task id and resets the
                    // translating and cancelled flags before the UI refresh; without a failed task
                    // a new translation starts.
                    if (activity.hasFailedTask) {
                        activity.getTranslateViewModel()
                        TranslateTasksRepository.retryLastStep(activity, activity.taskId.toString())
                        activity.isTranslating = true
                        activity.isCancelled = false
                        activity.updateUi()
                    } else activity.startTranslate()
                } else {
                    // The pending-purchase flag is set before the subscription screen is launched.
                    activity.pendingPurchase = true
                    BaseSubscriptionActivity.Companion.launchDarkTest(
                        activity,
                        i_2.k("", "")
                    )

                    EventLogger.sendEventWithParams(
                        activity,
                        i_2.k("", ""), i_2.k("", ""),
                        i_2.k("", ""),
                        false
                    )

                    EventLogger.sendEventWithParams(
                        activity,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        activity.getEventSource(),
                        false
                    )
                }

                return Unit
            }

            23 -> {
                val itemView = param as View
                val eventName = ReaderCallbacks.checkAndConcat(
                    "",
                    "", itemView,
                    "",
                    ""
                )
                val eventValue = i_2.k("", "")
                val activity = target as TranslatePDFResultActivity
                EventLogger.sendEvent(activity, eventName, eventValue)

                // Shows the guide bar after logging the click event.
                ViewUtils.show(activity.binding.guideBar.guideLayout)

                EventLogger.sendEvent(
                    activity,
                    i_2.k("", ""),
                    i_2.k("", "")
                )

                // This event is logged only when the activity says the open should be tracked, and
                // logEventOnce is the call used for it.
                if (activity.shouldTrackOpen()) {
                    AppOpenTracker.logEventOnce(i_2.k("", ""))
                }
                return Unit
            }

            24 -> {
                param as View
                (target as ProgressDialog2)
                    .onBackPressed()
                // The click is handled the same way as a back press on the dialog.
                return Unit
            }

            25 -> {
                param as View
                (target as TranslateLanguageDialog).select(0)
                return Unit
            }

            26 -> {
                param as View
                (target as OfficeReaderActivity).onBackClick()
                return Unit
            }

            27 -> {
                val pdfPreview = param as PdfPreviewEntity?
                val activity = target as BaseOperatePDFActivity
                val data = activity.resultList
                // Only the first result is compared; if its id matches the new preview, its name
                // and path are copied and the running task receives the new entity.
                if (data != null && data.isNotEmpty() && pdfPreview != null) {
                    val item = data[0]
                    if (item.id == pdfPreview.id) {
                        item.name = pdfPreview.name
                        item.path = pdfPreview.path
                        val executeTask = activity.executeTask
                        executeTask?.updateEntity(pdfPreview)
                    }
                }
                return Unit
            }

            28 -> {
                param as View
                val activity = target as PDFChooseActivity
                val adapter = activity.fileAdapter
                // Without an adapter nothing happens and the activity stays open.
                if (adapter != null) {
                    // Copies the selected entities into a new list, so later changes to the
                    // adapter's selection do not affect what is passed on.
                    val pdfPreviews = ArrayList<PdfPreviewEntity>(adapter.selectedIds.values)
                    // Source type 34 publishes the selection to the application-wide event and
                    // closes; other sources go on to the chat screen.
                    if (activity.sourceType2 == 34) {
                        ReaderPdfApplication.getInstance().selectedFilesEvent.value = pdfPreviews
                        activity.finish()
                    } else {
                        // The size limit is checked only when exactly one file is selected;
                        // multiple selections skip it.
                        if (pdfPreviews.size == 1) {
                            var totalSize = 0L
                            for (pdfPreview in pdfPreviews) {
                                totalSize += pdfPreview.size
                            }
                            // The limit is in megabytes and is converted to bytes; a limit of 50
                            // gives 52,428,800 bytes, and a larger file shows the toast.
                            if (totalSize > AdConfigPrefs.getSingleFileSizeLimitMb(activity) * 1024 * 1024) {
                                ToastHelper.showToastAtOffset(
                                    activity,
                                    activity.getString(
                                        R.string.file_single_size_limit,
                                        i_2.k("", "")
                                    ), true, null, -1
                                )
                                // An early return keeps the activity open so the user can choose
                                // another file.
                                return Unit
                            }
                        }
                        // Source type 18 uses request code 604; every other source uses 600.
                        val requestCode = if (activity.sourceType2 == 18) 604 else 600

                        AIChatActivity.Companion.start(
                            activity,
                            activity.quickTag, pdfPreviews, requestCode, activity.getFromSource()
                        )

                        activity.finish()
                    }
                }
                return Unit
            }

            else -> {
                param as View
                val activity = target as ReaderImg2PDFConvertActivity
                val helper = activity.convertHelper
                if (helper != null) {
                    // The convert helper's state flag is cleared and its engine marked ready, when
                    // a helper exists.
                    helper.stateFlow.set(false)
                    helper.engineReady.set(true)
                }
                // Resets the start time and hides the loading view even when there is no helper.
                activity.startTime = 0L
                activity.loadingView.visibility = View.GONE
                return Unit
            }
        }
    }
}
