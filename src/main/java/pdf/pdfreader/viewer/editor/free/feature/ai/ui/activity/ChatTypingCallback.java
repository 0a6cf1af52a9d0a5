/*
 * Two-argument callback that ChatResponseHandler gives to TypingJobManager. It receives an Integer
 * index and a CharSequence and passes both to onTyping for its session. It then queries a
 * timestamp against the previous chat item, so ChatTimestampCallback type 1 calls finishTyping.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import java.util.ArrayList;

import app.adapter.AiChatAdapter;
import kotlin.Unit;
import functions.Callback2;
import app.actions.ChatSession;

public final class ChatTypingCallback implements Callback2 {
    public final AIChatActivity activity;
    public final ChatSession session;
    public final int position;

    public ChatTypingCallback(int position, ChatSession session, AIChatActivity activity) {
        this.activity = activity;
        this.session = session;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = (Integer) obj;
        CharSequence text = (CharSequence) obj2;
        AIChatActivity.Companion companion = AIChatActivity.Companion;
        AIChatActivity activity = this.activity;
        ChatSession session = this.session;
        activity.onTyping(session, index, text);
        AiChatAdapter adapter = activity.chatAdapter;
        ArrayList items;
        ChatSession previous;
        // The adapter and its item list may each be null, and either gives a null previous
        // session. Position 0 does too, because getOrNull at index -1 returns null instead of
        // throwing.
        if (adapter != null && (items = adapter.items) != null) {
            previous = (ChatSession) kotlin.collections.CollectionsKt.getOrNull(items, position - 1);
        } else {
            previous = null;
        }
        activity.queryTimestamp(previous, new ChatTimestampCallback(1, session, activity));
        return Unit.INSTANCE;
    }
}
