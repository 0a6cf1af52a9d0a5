/*
 * Implements a two-argument function whose behaviour is picked by `kind`, with `receiver` cast to
 * whatever type that branch works on. Kind 0 handles a tools item chosen in an InteractionDialog,
 * kind 1 reads a string resource, kind 2 runs a search, kind 3 starts a trial purchase, and every
 * other kind re-sends a chat message. Each instance must pair `kind` with a receiver of the
 * matching type, or invoke throws ClassCastException. Only kind 1 returns a value; all other
 * branches return Unit.
 */
package app.ui

import android.app.Activity
import android.text.TextUtils
import ads.pangle.PendingRunnable
import app.actions.ChatSession
import app.ads2.ToastHelper
import app.airesult.SendQueue
import app.analytics.EventLogger
import app.bridge.ActivityStarter
import app.ads4.AppOpenAdManager
import app.tools.ChatCallback
import app.tools.ChatFragment
import app.state2.BooleanLiveFlags
import analytics.EventFrequencyTracker
import kotlin.collections.StringDecoder
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import settings.HomeToolsUnit

/**
 * Both properties are fixed at construction, so one instance always runs the same branch against
 * the same receiver.
 */
class ActionHandler2(
    @JvmField val receiver: Any,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * arg1 is read only by the chat branch, as the list position; kind 1 ignores both arguments.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (kind) {
        0 -> {
            val action = arg2 as HomeToolsUnit
            val dialog = receiver as InteractionDialog
            // The match is on the enum's ordinal, not its constants, so reordering the enum
            // changes which branch runs; ordinals other than 1, 2 and 8 do nothing.
            when (action.type.ordinal) {
                1 -> {
                   // The shared ad manager's firstForeground flag is cleared before the new screen
                   // is started.
                   val appOpen = AppOpenAdManager.getInstance()
                    appOpen.firstForeground = false
                    EventLogger.logEvent(
                        dialog.context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    EventFrequencyTracker.trackDaily(StringDecoder.decode("", ""))

                    // This static flag is set before the start call, so it is already true when
                    // the started screen comes up.
                    ReaderHomeActivity.openedFromTools = true
                    ActivityStarter.start(dialog.activity)
                    dialog.dismiss()
                }

                2 -> {
                    EventLogger.logEvent(
                        dialog.context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )

                    // Launches the creator with code 100 and a null third argument, and only then
                    // dismisses the dialog.
                    PDFCreatorActivity.Launcher.start(
                        dialog.activity,
                        100,
                        null
                    )
                    dialog.dismiss()
                }

                8 -> {
                    // Unlike items 1 and 2, this item dismisses the dialog first and then
                    // dispatches request 306 with a message and the backup file path.
                    dialog.dismiss()
                    EventLogger.logEvent(
                        dialog.context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    val msg = StringDecoder.decode("", "")
                    val file = MediaFileManager.getInstance().getBackupFilePath()
                    dialog.dispatchRequest(
                        306, InteractionRequest(msg, file)
                    )
                }

                else -> {}
            }
            Unit
        }

        // Only branch with a non-Unit result: the resolved String.
        1 -> {
            (receiver as Activity).getString(2131952587)
        }

        2 -> {
            val query = arg2 as String
            // A null arg2 already fails the cast above, so this check only skips the empty string.
            if (!TextUtils.isEmpty(query)) {
                val activity = receiver as ReaderSearchActivity
                // The cursor goes to the end of the text; for "pdf" the selection is 3.
                activity.binding.searchInput.setText(query)
                activity.binding.searchInput.setSelection(query.length)
                // prepareSearch runs before the view model's search for the same query.
                activity.prepareSearch()
                activity.searchViewModel().search(query)
            }
            Unit
        }

        3 -> {
            val i = arg2 as Int
            val activity = receiver as ReaderImg2PDFConvertActivity
            // isPurchasing is raised before startPurchase, and arg2 is forwarded as its third
            // argument.
            activity.isPurchasing = true
            activity.startPurchase(SubscriptionType.YEAR_TRIAL_3D, StringDecoder.decode("", ""), i)
            Unit
        }

        else -> {
            val position = arg1 as Int
            val message = arg2 as ChatSession
            val fragment = receiver as ChatFragment

            when {
                // While the send queue is busy, only a toast is shown and the message is left
                // unchanged.
                SendQueue.isBusy -> {
                    ToastHelper.showToastAtOffset(
                        fragment.hostContext(),
                        fragment.resolveString(2131953713),
                        true,
                        null,
                        -1,
                    )
                }

                // A blocked request is dropped silently.
                fragment.isRequestBlocked() -> Unit

                else -> {
                    // The flag is set on both the offline and online paths, before the network
                    // check.
                    BooleanLiveFlags.setFlag(true)
                    if (!NetworkUtils.isNetworkAvailable(fragment.hostContext())) {
                        // Offline: insert an error reply and continue after a short delay
                        message.displayType = 200
                        val error = AiHelper.createErrorMessage(message)
                        fragment.chatAdapter?.insertAfter(message, error)
                        // After 500 ms, PendingRunnable kind 2 continues with the same position,
                        // fragment, message and error item.
                        fragment.mainHandler.postDelayed(
                            PendingRunnable(
                                position,
                                2,
                                fragment,
                                message,
                                error
                            ), 500
                        )
                    } else {
                        message.displayType = 200
                        fragment.chatAdapter?.refreshItem(message)
                        // Role 101 is routed by stepIndex 0 to 3, and role 105 always submits with
                        // its remark; any other role or step is only refreshed.
                        when (message.role) {
                            101 -> when (message.stepIndex) {
                                0 -> {
                                    // Step 0 sends the prompt only when the host context is
                                    // non-null, with a ChatCallback in mode 1.
                                    fragment.hostContext()?.let { ctx ->
                                        fragment.chatViewModel().sendPrompt(
                                            ctx,
                                            message.language,
                                            ChatCallback(
                                                fragment,
                                                message,
                                                1,
                                            ),
                                        )
                                    }
                                }
                                // Steps 1 and 3 make the same call.
                                1 -> fragment.submitMessage(message, message.remark)
                                2 -> fragment.submitFollowUp(message)
                                3 -> fragment.submitMessage(message, message.remark)
                            }
                            105 -> fragment.submitMessage(message, message.remark)
                        }
                    }
                }
            }
            Unit
        }
    }
}
