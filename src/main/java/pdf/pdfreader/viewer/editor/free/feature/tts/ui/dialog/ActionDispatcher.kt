/*
 * Routes a single callback to one of several screens and widgets: the integer kind picks a branch,
 * and each branch casts the stored target (and usually the argument) to the type it expects, then
 * updates that object's state, logs events or starts the next screen. Kinds 0 to 9 each have their
 * own branch, and every other value falls through to the sliding-panel branch. The splash branch
 * also reads and updates the shared AppStateHolder before it decides which activity to open. Kind
 * 2 returns null; every other kind returns Unit.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import ads.AdSettings
import app.analytics.EventLogger
import app.pdfreader.bridge.ReaderCallbacks as StringHelper
import android.content.Intent
import android.view.View
import state.AppStateHolder
import functions.Callback
import app.ads2.FileShare
import app.ads2.IntentUtils
import app.consent.ConsentChain
import app.guide.GuideSheet
import app.imageconfig.ImageEntry
import java.util.Objects
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sliding.CustomSlidingPanel
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sliding.PanelState
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BillingLauncher
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkSplashW2Activity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImgPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.tools.ToolsNewFragment
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus

/**
 * Runs one of several callbacks, chosen by [kind], against [target].
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : Callback {
    /**
     * The caller must pair kind with the matching target type and argument type, because every
     * branch uses unchecked-style `as` casts. A mismatch throws ClassCastException at the first
     * cast that fails.
     */
    override fun invoke(arg: Any?): Any? {
        // Any kind outside 0..9, including negatives, reaches the else branch, which treats target
        // as a CustomSlidingPanel.
        when (kind) {
            0 -> {
                // Cancel the pending work, log and close the dialog
                run {
                    val ttsAiTipsDialog = target as TtsAiTipsDialog
                    // The safe call skips cancelling when no pending work is held, but logging and
                    // dismissal still run.
                    ttsAiTipsDialog.cancelable?.cancel()
                    EventLogger.logEvent(
                        ttsAiTipsDialog.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                    )
                    ttsAiTipsDialog.dismiss()
                }
            }
            1 -> {
                // Feedback subject picked
                run {
                    // The picked View is handed to StringHelper.checkAndConcat along with the
                    // string arguments, and the returned text becomes the feedback subject.
                    val view2 = arg as View
                    val feedbackActivity = target as ReaderFeedbackActivity
                    feedbackActivity.subjectText =
                        StringHelper.checkAndConcat("", "", view2, "", "")
                    feedbackActivity.updateTitleText()
                    // Once a subject is set, the empty hint is hidden and the placeholder is
                    // re-evaluated. The popup is closed through a safe call, so a missing popup is
                    // skipped.
                    feedbackActivity.emptyHint.visibility = View.GONE
                    feedbackActivity.updatePlaceholderVisibility()
                    feedbackActivity.attachmentPopup?.dismiss()
                }
            }
            2 -> {
                // Apply the new flag to the chain event
                run {
                    val b = arg as Boolean
                    val homeActivity = target as ReaderHomeActivity
                    // If the activity holds no chain, the branch returns null at once and changes
                    // nothing.
                    val chain = homeActivity.readOnly ?: return null
                    chain.subscriptionLink.let { event ->
                        if (!b) { event.state = false; ConsentChain.ChainEvents.postChain(event) }
                        event.shown = b
                    }
                }
                // This is the only kind that reports null to the caller instead of Unit.
                return null
            }
            3 -> {
                // Toggle the adapter's checked mode
                run {
                    val checkbox = arg as View
                    val activity = target as ReaderImg2PDFConvertActivity
                    // The checked mode is flipped first, so the logging branch below sees the new
                    // value.
                    activity.adapter.isChecked = activity.adapter.isChecked.not()
                    if (activity.adapter.isChecked) {
                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                        )
                    } else {
                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                        )
                    }
                    // The notified range runs from position 0 across the full item count, so every
                    // row rebinds to show the new mode. An empty list notifies a range of 0.
                    activity.adapter.notifyItemRangeChanged(0, activity.adapter.items.size)
                    activity.refreshItems()
                }
            }
            4 -> {
                // Image item loaded: update the page count
                run {
                    // The nullable cast lets a null result through without error, and in that case
                    // no page count is changed.
                    val loadedItem = arg as ImageEntry?
                    if (loadedItem != null) {
                        val previewActivity = target as ReaderImgPreviewActivity
                        // The page total equals the number of files in the loaded entry, so an
                        // entry with 3 files sets totalPages to 3 before the indicator is redrawn.
                        previewActivity.totalPages = loadedItem.files.size
                        previewActivity.updatePageIndicator()
                    }
                }
            }
            5 -> {
                // Refresh the content when requested
                run {
                    val needRefresh = arg as Boolean
                    // The target is cast only when a refresh is requested, so a false argument
                    // returns without touching the fragment.
                    if (needRefresh) {
                        val toolsFragment = target as ToolsNewFragment
                        toolsFragment.refreshContent()
                    }
                }
            }
            6 -> {
                // Share the app
                run {
                    val view = arg as View
                    // The banner flag is cleared before the share attempt, so it stays off even if
                    // sharing throws.
                    AdSettings.getInstance().showNavigateTopBannerAds = false
                    val settingFragment = target as SettingFragment
                    // Failures in the resource lookup or in FileShare are caught and printed, and
                    // the logging step below still runs.
                    try {
                        val appName = settingFragment.resources.getString(R.string.Settings_appname)
                        val shareMessage = settingFragment.resources.getString(R.string.Settings_message_share)
                        val context = settingFragment.requireContext()
                        FileShare.share(
                            context, appName,
                            String.format(shareMessage, appName),
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // requireContext throws when the fragment is detached, so the event is logged
                    // only while a context exists.
                    if (settingFragment.context != null) {
                        EventLogger.logEvent(
                            settingFragment.requireContext(),
                            i_2.k("", ""),
                            i_2.k("", ""),
                        )
                    }
                }
            }
            7 -> {
                // Hand the previewed entity to the result callback
                run {
                    val operateExecuteTask = target as OperateExecuteTask
                    // Without a preview entity, the branch returns early: no file name is
                    // generated and the callback is not called.
                    val readableFile = operateExecuteTask.previewEntity ?: return Unit
                    // The new file name is generated before the result callback receives the
                    // entity.
                    operateExecuteTask.generateNewFileName()
                    operateExecuteTask.resultCallback?.onSuccess(readableFile)
                }
            }
            8 -> {
                // Close the sheet and report -1 to the host
                run {
                    val guideSheet = target as GuideSheet
                    guideSheet.dismiss()
                    // The host receives -1 after the sheet is dismissed, and a missing host is
                    // skipped.
                    guideSheet.host?.invoke(-1)
                }
            }
            9 -> {
                // Third-party open finished: move on to the next screen
                run {
                    val jalraTecResult = arg as JalraTecResult
                    val appStateHolder = AppStateHolder
                    // State restoration and app setup run for every result, before the status is
                    // checked.
                    appStateHolder.restoreState()
                    ReaderPdfApplication.setupAppState()
                    val readerSplashActivity = target as ReaderSplashActivity
                    // Only a DONE status leads to navigation. Any other status hands control to
                    // the splash ad completion instead.
                    if (jalraTecResult.status == ThirdOpenStatus.DONE) {
                        // A DONE result with null items skips navigation entirely but still marks
                        // the splash ready.
                        jalraTecResult.items?.let { fileList ->
                            appStateHolder.openedFiles.j(fileList)
                            appStateHolder.onFilesReceived()
                            // The next screen comes from a four-way choice made by
                            // IntentUtils.isReady, FlutterEncryptConfig.isEnabled and, on the
                            // not-ready path, ContextExtensions.isAvailable.
                            if (IntentUtils.isReady()) {
                                if (FlutterEncryptConfig.isEnabled()) {
                                    val intent = Intent(readerSplashActivity, LanguageChooseActivity::class.java)
                                    intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                                    BillingLauncher.prepareSubscription(readerSplashActivity, intent, i_2.k("", ""), null)
                                    readerSplashActivity.startActivity(intent)
                                } else {
                                    ImageAdjustActivity.start(
                                        readerSplashActivity,
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                    )
                                }
                            } else {
                                if (FlutterEncryptConfig.isEnabled()) {
                                    val intent = Intent(readerSplashActivity, LanguageChooseActivity::class.java)
                                    // On the not-ready path, the extras put on the language intent
                                    // depend on whether the activity is available.
                                    if (ContextExtensions.isAvailable(readerSplashActivity)) {
                                        intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                                    } else {
                                        intent.putExtra(i_2.k("", ""), true)
                                        intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                                    }
                                    BillingLauncher.prepareSubscription(readerSplashActivity, intent, i_2.k("", ""), null)
                                    readerSplashActivity.startActivity(intent)
                                } else if (ContextExtensions.isAvailable(readerSplashActivity)) {
                                    ImageAdjustActivity.start(
                                        readerSplashActivity,
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                    )
                                } else {
                                    // This is the fallback when nothing is ready, enabled or
                                    // available. It opens the home screen and passes
                                    // SubscriptionDarkSplashW2Activity to the subscription setup.
                                    val intent = Intent(readerSplashActivity, ReaderHomeActivity::class.java)
                                    intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                                    intent.putExtra(i_2.k("", ""), true)
                                    BillingLauncher.prepareSubscription(
                                        readerSplashActivity,
                                        intent,
                                        i_2.k("", ""),
                                        SubscriptionDarkSplashW2Activity::class.java,
                                    )
                                    readerSplashActivity.startActivity(intent)
                                }
                            }
                        }
                    } else {
                        readerSplashActivity.onSplashAdDone()
                    }
                    // markReady(true) runs on every path of this branch, whether or not navigation
                    // happened.
                    readerSplashActivity.markReady(true)
                }
            }
            else -> run {
                // Store the new panel state and notify the listener
                run {
                    val newState = arg as PanelState
                    val customSlidingPanel = target as CustomSlidingPanel
                    // The previous state is read before the field is overwritten.
                    val oldState = customSlidingPanel.panelState
                    customSlidingPanel.panelState = newState
                    Objects.toString(oldState)
                    Objects.toString(newState)
                    // The listener runs after the field is updated, so code in it that reads
                    // panelState sees the new value. A null listener is skipped.
                    customSlidingPanel.onStateChanged?.invoke(newState)
                }
            }
        }
        // Every kind except 2 ends here with Unit, including the branches that did nothing because
        // of a null or false argument.
        return Unit
    }
}
