/*
 * Handles two callbacks chosen by kind. Kind 0 reads an answer index and answer text, puts the
 * text on the last entry of a ChatSession and tells AIChatActivity the answer is finished. It then
 * queues a ContentTask for the session's last answer content on the IO executor. Any other kind
 * checks a non-null question string, may send a question through ChatFragment when the previous
 * value differs from its last question, and then logs analytics events.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import analytics.AnalyticsTracker
import app.tools.ChatFragment
import kotlin.collections.i_2
import logging.EventLogger
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIDataBase
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import app.actions.AiDatabaseHolder
import app.actions.ChatSession
import tasks.ContentTask

/**
 * first and second hold context that depends on kind: a ChatSession and an AIChatActivity for kind
 * 0, or a previous question String and a ChatFragment for any other kind.
 */
class ChatAnswerHandler(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val index = p1 as Int
                val aiAnswer = p2 as CharSequence
                val chatSession = first as ChatSession
                // This runs before finishAnswer, so the last entry already holds the answer text
                // when the activity is told.
                chatSession.setSpanOfLast(aiAnswer)
                val activity = second as AIChatActivity
                activity.finishAnswer(chatSession, index, null)
                val database: AIDataBase = AiDatabaseHolder.database
                val content = chatSession.contents.lastOrNull() as AIAnswerContent
                // The task goes to the IO executor, so it runs on another thread after being
                // queued rather than inside this call.
                AppExecutors.getInstance().ioExecutor.execute(ContentTask(content, 7))
            }

            else -> {
                val question = p2 as String?
                if (question != null) {
                    val previous = first as String?
                    if (previous != null) {
                        val activity = second as ChatFragment
                        // A question is sent only when the previous value is non-null and differs
                        // from the fragment's last question. A null previous value goes straight
                        // to logging.
                        if (previous != activity.lastQuestion) {
                            activity.sendQuestion(i_2.k("", ""), null)
                        }
                    }
                    // Logging runs for every non-null question, whether or not a question was
                    // sent.
                    EventLogger.logMessage("Pm8HYWw=", "DbJs7YTD", AnalyticsTracker, i_2.k("", ""))
                    AnalyticsTracker.sendEvent(i_2.k("", ""), i_2.k("", ""))
                }
            }
        }
        return Unit
    }
}
