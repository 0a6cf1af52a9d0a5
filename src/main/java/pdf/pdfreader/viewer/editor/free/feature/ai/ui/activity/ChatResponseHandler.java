/*
 * Callback run with a Boolean outcome for an AI reply to a chat session. It stores the outcome on
 * the session and posts an update to the activity's handler. It then either types the reply text
 * out through TypingJobManager or, for result type 2, shows the reply at once and ends typing
 * through a timestamp query. A scroll runnable is posted last in both cases.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import app.adapter.AiChatAdapter;
import app.airesult.AIResultData;
import kotlin.Unit;
import functions.Callback;
import app.actions.ChatSession;
import runners.ChatScrollRunnable;
import tasks.ChatPostTask;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.feature.ai.typing.TypingJobManager;

public final class ChatResponseHandler implements Callback {
    public final ChatSession session;
    public final AIChatActivity activity;
    public final AIResultData resultData;
    public final String text;
    public final int position;

    public ChatResponseHandler(ChatSession session, AIChatActivity activity, AIResultData resultData, String text, int position) {
        this.session = session;
        this.activity = activity;
        this.resultData = resultData;
        this.text = text;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean success = (Boolean) obj;
        AIChatActivity.Companion companion = AIChatActivity.Companion;
        ChatSession session = this.session;
        session.isFinished = success;
        AIChatActivity activity = this.activity;
        activity.handler.post(new ChatPostTask(23, activity, session));
        Integer type = this.resultData.type;
        ChatSession previous = null;
        int position = this.position;
        // A null type counts as not 2, so it also takes the typing path, where ChatTypingCallback
        // looks up the previous item itself.
        if (type == null || type.intValue() != 2) {
            ChatTypingCallback typingCallback = new ChatTypingCallback(position, session, activity);
            TypingJobManager.start(text, success, null, typingCallback, 28);
        } else {
            activity.updateSession(session, false);
            AiChatAdapter adapter = activity.chatAdapter;
            if (adapter != null) {
                ArrayList items = adapter.items;
                if (items != null) {
                    // The session before this reply is the adapter item at position minus one: for
                    // position 3 that is items[2]. For position 0, getOrNull at -1 gives null, as
                    // does a missing adapter or list.
                    position--;
                    previous = (ChatSession) kotlin.collections.CollectionsKt.getOrNull(items, position);
                }
            }
            activity.queryTimestamp(previous, new ChatTimestampCallback(1, session, activity));
        }
        activity.handler.post(new ChatScrollRunnable(19, activity, session));
        return Unit.INSTANCE;
    }
}
