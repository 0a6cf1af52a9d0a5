/*
 * Callback run with a Boolean outcome for a question-and-reply pair of chat sessions. It records
 * success on both, clears the reply's pending flag set by ChatMessageTask, and posts a pair
 * update. It then either types the reply with ChatTypingFinishCallback or, for result type 2,
 * updates the session at once and queries a timestamp with ChatReplyCallback. A refresh runnable
 * is posted last.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import app.airesult.AIResultData;
import kotlin.Unit;
import functions.Callback;
import jobs.ChatReplyCallback;
import app.actions.ChatSession;
import runners.ChatRefreshRunnable;
import workers.ChatPairUpdateTask;

import pdf.pdfreader.viewer.editor.free.feature.ai.typing.TypingJobManager;

public final class ChatTypingResultHandler implements Callback {
    public final ChatSession session;
    public final ChatSession previousSession;
    public final AIChatActivity activity;
    public final AIResultData resultData;
    public final String text;

    public ChatTypingResultHandler(ChatSession session, ChatSession previousSession, AIChatActivity activity, AIResultData resultData, String text) {
        this.session = session;
        this.previousSession = previousSession;
        this.activity = activity;
        this.resultData = resultData;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean success = (Boolean) obj;
        AIChatActivity.Companion companion = AIChatActivity.Companion;
        ChatSession session = this.session;
        session.success = success;
        ChatSession previousSession = this.previousSession;
        // previousSession is dereferenced here, so it must not be null, and both sessions receive
        // the same success value.
        previousSession.success = success;
        session.pending = false;
        AIChatActivity activity = this.activity;
        activity.handler.post(new ChatPairUpdateTask(8, activity, session, previousSession));
        Integer type = resultData.type;
        // As in ChatResponseHandler, a null type is treated like any type other than 2 and takes
        // the typing path.
        if (type == null || type.intValue() != 2) {
            ChatTypingFinishCallback callback = new ChatTypingFinishCallback(activity, previousSession, session);
            TypingJobManager.start(text, success, null, callback, 28);
        } else {
            activity.updateSession(session, false);
            activity.queryTimestamp(previousSession, new ChatReplyCallback(5, activity, session));
        }
        activity.handler.post(new ChatRefreshRunnable(25, activity, session));
        return Unit.INSTANCE;
    }
}
