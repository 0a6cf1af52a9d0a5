/*
 * Reacts to events for one chat session, with the first constructor value choosing the branch.
 * Value 0 takes UploadState updates: it copies the token count and upload counters onto the
 * session, sets its file status, and resends it through SendQueue.sendWithFlag. When an upload
 * completes with every file succeeding, it moves on to asking the parent question or starting the
 * answer. Waits, errors, partial success and token overflow each map to an updateSendStatus code.
 * Any other value takes a Boolean finish flag, submits the chat, and queues the session
 * afterwards.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import app.airesult.SendQueue
import app.airesult.UploadState
import analytics.AnalyticsTracker
import analytics.AppOpenTracker
import android.util.Pair
import app.actions.ChatSession
import config.AppConfig
import app.ads2.AppUtils as EventLogger
import app.state2.BooleanLiveFlags

class ChatStateHandler(
    private val onUploadState: Int,
    private val onLoadingState: ChatSession,
    private val activity: AIChatActivity,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val result = activity
        val canExport = onLoadingState
        when (onUploadState) {
            0 -> {
                val uploadState = p1 as UploadState
                // A size of zero or less leaves the earlier token count unchanged. Larger values
                // are narrowed with toInt.
                if (uploadState.tokenSize > 0L) {
                    canExport.tokenCount = uploadState.tokenSize.toInt()
                }
                if (uploadState is UploadState.Complete) {
                    val successCount = uploadState.successCount
                    val totalFiles = uploadState.totalFiles
                    // A partial result, such as 2 of 3 files, is treated like an error with status
                    // 502.
                    if (totalFiles == successCount) {
                        // Groups the number of uploaded files for analytics
                        val fileBucket: Int? = when {
                            totalFiles == 2 -> 1
                            totalFiles in 3..5 -> 2
                            totalFiles >= 6 -> 3
                            else -> null
                        }
                        // Example: 1 file gives no bucket and no bucket events, 4 files gives
                        // bucket 2, and 7 files gives bucket 3.
                        if (fileBucket != null) {
                            EventLogger.logEvent(
                                "LG8ZYWw=",
                                "840eL3Mt",
                                AnalyticsTracker,
                                kotlin.collections.i_2.k("OWkOaDl0B20BbCdpK3U1bDphMl9BdS5jKnNz", "ON5sB6Gq")
                            )
                            AnalyticsTracker.sendEvent(
                                kotlin.collections.i_2.k("OWkOaDl0B20BbCdpK3U1bDphMl9BdS5jBHNz", "aogDNKj5"),
                                fileBucket.toString()
                            )
                        }
                        kotlin.collections.i_2.k("FUlxYyFpGmkVeTFhZw==", "C1RB4TVV")
                        kotlin.collections.i_2.k("LXABbzlkHmkYZQB1F2MgcyY6dmZTbD5l", "Es0Dbqa7")
                        AppConfig.decodedKey
                        // The extra open-tracker event is logged only when the activity's
                        // reportUpload flag is set.
                        if (result.reportUpload) {
                            AppOpenTracker.logEvent(kotlin.collections.i_2.k("NWlvdSVsA2Fk", "dmQnzxm6"))
                        }
                        val loadingFlag = BooleanLiveFlags.mainFlag
                        val no = false
                        loadingFlag.value = no
                        AnalyticsTracker.sendEvent(
                            kotlin.collections.i_2.k("OWkOaDl0B3UEbDxhEF82dTZjM3Nz", "qiXkdp57"),
                            null
                        )
                        // The status and timestamp are written before sendWithFlag, so the session
                        // that is sent carries them.
                        canExport.fileStatus = 501
                        canExport.updatedTime = System.currentTimeMillis()
                        SendQueue.SendQueueOps.sendWithFlag(canExport, no)
                        val p2 = canExport.parent
                        // A session with a parent continues by asking that parent. Without a
                        // parent, the answer start is announced and the queue status is notified
                        // instead.
                        if (p2 != null) {
                            result.askQuestion(p2)
                        } else {
                            result.notifyAnswerStart()
                            SendQueue.SendQueueOps.notifyStatus(no, true)
                        }
                    } else {
                        AIChatActivity.updateSendStatus(502, canExport)
                    }
                } else if (uploadState is UploadState.Waiting) {
                    AIChatActivity.updateSendStatus(504, canExport)
                } else if (uploadState is UploadState.Error) {
                    AIChatActivity.updateSendStatus(502, canExport)
                } else if (uploadState is UploadState.Idle) {
                    // Idle clears the main flag, marks the session 503 and resends it. It also
                    // sets the parent's upload status to 203 and resends the parent before the
                    // flag is set false again.
                    val loadingFlag = BooleanLiveFlags.mainFlag
                    val no = false
                    loadingFlag.value = no
                    canExport.fileStatus = 503
                    SendQueue.SendQueueOps.sendWithFlag(canExport, no)
                    EventLogger.logEvent(
                        "JGFCczxuZw==",
                        "OrUveEQ2",
                        AnalyticsTracker,
                        kotlin.collections.i_2.k("BmksaDR0C3VHbAhhVl9QYThs", "7ngOUTTK")
                    )
                    val input2 = canExport.parent
                    if (input2 != null) {
                        input2.uploadStatus = 203
                        SendQueue.SendQueueOps.sendWithFlag(input2, no)
                    }
                    BooleanLiveFlags.setFlag(false)
                    kotlin.collections.i_2.k("G0k0YwNpP2lDeTNhZw==", "HHZuwInl")
                    kotlin.collections.i_2.k("LXABbzlkHmkYZQNhBnMgchByJG9AOm1mA2whZQ==", "bRZ52WI0")
                    AppConfig.decodedKey
                } else if (uploadState is UploadState.Progress) {
                    val options = uploadState
                    // Example: 2 of 5 files done stores Pair(2, 5). Start below resets this to 0
                    // of the total.
                    canExport.uploadedFiles = Pair(options.successCount, options.totalFiles)
                    SendQueue.SendQueueOps.sendWithFlag(canExport, false)
                } else if (uploadState is UploadState.Start) {
                    canExport.uploadedFiles = Pair(0, uploadState.totalFiles)
                    SendQueue.SendQueueOps.sendWithFlag(canExport, false)
                } else if (uploadState is UploadState.TokenExceeded) {
                    AIChatActivity.updateSendStatus(505, canExport)
                } else if (uploadState !is UploadState.TokenProgress) {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                // The Boolean is stored as the session's finished state before either step below
                // runs.
                val booleanValue = p1 as Boolean
                canExport.isFinished = booleanValue
                // Kind 19 of app.dispatch3.TaskRunner, copied here to stand with its caller: a
                // finishing activity does not queue the session.
                result.mainHandler2.post {
                    if (!result.isFinishing) {
                        SendQueue.SendQueueOps.addOrReplace(canExport)
                    }
                }
                AIChatActivity.submitChat(result, canExport)
                return Unit
            }
        }
    }
}
