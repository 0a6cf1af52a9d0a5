/*
 * Serves as a two-argument chat callback whose behavior is fixed by the type given at
 * construction. Type 0 sends or resends a chat item by role. Type 1 logs quick-tag usage once per
 * question id. Any other type deactivates AiSettings and retries the answer. Every branch casts p1
 * to Int and p2 to its expected type, so wrong arguments throw ClassCastException.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import app.airesult.SendQueue
import analytics.AnalyticsTracker
import app.actions.ChatSession
import common.ChatActionRunnable
import app.ads2.ToastHelper
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import app.state2.BooleanLiveFlags
import kotlin.collections.i_2

class ChatMessageCallback(
    val activity: AIChatActivity, val type: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> {
                p1 as Int
                val item = p2 as ChatSession
                // A busy queue only shows the limit toast. Otherwise, when showOfflineError
                // returns true, the send stops with nothing further done.
                if (SendQueue.isBusy) {
                    ToastHelper.showToastAtOffset(activity, activity.getString(R.string.ai_send_limit_reached), true, null, -1)
                } else if (!activity.showOfflineError()) {
                    AnalyticsTracker.logNetworkEvent(i_2.k("NW5DdzBy", "VohyDypO"))

                    // Roles other than 100 and 101 log the event and then do nothing more.
                    when (item.role) {
                        100 -> {
                            // Offline, the item is put into the loading state, and a message
                            // carrying the item with loadingStateCode is posted 500 ms later.
                            // Online, its files are uploaded and then sent.
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                AIChatActivity.setLoadingState(item)
                                activity.mainHandler2.sendMessageDelayed(
                                    activity.mainHandler2.obtainMessage().apply {
                                        what = activity.loadingStateCode
                                        obj = item
                                    }, 500L
                                )
                            } else {
                                activity.uploadFilesThenSend(item)
                            }
                        }

                        101 -> {
                            // The flag is set before the connectivity check, so both paths below
                            // run with it true.
                            BooleanLiveFlags.setFlag(true)
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                // Both paths set displayType to 200. Online refreshes the same row
                                // and asks again. Offline inserts a clone after the item and hands
                                // both to ChatActionRunnable with mode 2, 500 ms later.
                                item.displayType = 200
                                activity.chatAdapter?.refreshItem(item)
                                activity.askQuestion(item)
                            } else {
                                item.displayType = 200
                                val copy = activity.cloneChatInfo(item)
                                activity.chatAdapter?.insertAfter(item, copy)
                                activity.mainHandler2.postDelayed(
                                    ChatActionRunnable(p1, 2, activity, item, copy),
                                    500L
                                )
                            }
                        }
                    }
                }
            }

            1 -> {
                p1 as Int
                p2 as List<AIQuickTag>
                // pendingQuestionIds de-duplicates by id. For example, invoking twice with id 7
                // logs its tags only on the first call.
                if (!activity.pendingQuestionIds.contains(p1)) {
                    p2.forEach { tag ->
                        AnalyticsTracker.logAiQuickTagUsed(tag, activity.pageSource)
                    }
                    activity.pendingQuestionIds.add(p1)
                }
            }

            else -> {
                p1 as Int
                p2 as ChatSession
                // AiSettings is switched off only if it is currently active, and always before the
                // retry.
                AiSettings.let {
                    if (it.isActive()) {
                        it.setActive(false)
                    }
                }

                activity.retryAnswer(p1, p2)
            }
        }
        // Always Unit, so callers get no useful result.
        return Unit
    }


}
