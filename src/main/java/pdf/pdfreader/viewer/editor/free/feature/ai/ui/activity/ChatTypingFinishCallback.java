/*
 * Two-argument callback that ChatTypingResultHandler gives to TypingJobManager, for a reply
 * session paired with the session before it.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import kotlin.Unit;
import functions.Callback2;
import app.actions.ChatSession;

public final class ChatTypingFinishCallback implements Callback2 {
    public final AIChatActivity activity;
    public final ChatSession previousSession;
    public final ChatSession session;

    public ChatTypingFinishCallback(AIChatActivity activity, ChatSession previousSession, ChatSession session) {
        this.activity = activity;
        this.previousSession = previousSession;
        this.session = session;
    }

    @Override
    public final Object invoke(Object rawIndex, Object rawText) {
        int index = (Integer) rawIndex;
        CharSequence text = (CharSequence) rawText;
        AIChatActivity.Companion companion = AIChatActivity.Companion;
        ChatSession session = this.session;
        AIChatActivity activity = this.activity;
        // Unlike ChatTypingCallback, this starts the timestamp query before onTyping. The previous
        // session is the one fixed at construction rather than one looked up from the adapter, and
        // its type 1 callback leads to finishTyping.
        ChatTimestampCallback callback = new ChatTimestampCallback(1, session, activity);
        activity.queryTimestamp(previousSession, callback);
        activity.onTyping(session, index, text);
        return Unit.INSTANCE;
    }
}
