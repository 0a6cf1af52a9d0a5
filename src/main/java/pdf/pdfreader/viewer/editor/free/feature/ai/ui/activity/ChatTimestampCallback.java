/*
 * Callback that receives a Long from AIChatActivity.queryTimestamp and, depending on type, either
 * records it as a timestamp or ends the typing state for a session.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import kotlin.Unit;
import functions.Callback;
import app.actions.ChatSession;

public final class ChatTimestampCallback implements Callback {
    public final int type;
    public final AIChatActivity activity;
    public final ChatSession session;

    public ChatTimestampCallback(int type, ChatSession session, AIChatActivity activity) {
        this.type = type;
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        Long value = (Long) obj;
        switch (type) {
            case 0:
                {
                    // The Long is unboxed here, so type 0 needs a non-null value. The value goes
                    // to the activity's lastTimestamp and, if a session was given, to that session
                    // as well.
                    long timestamp = value;
                    activity.lastTimestamp = timestamp;
                    ChatSession session = this.session;
                    if (session != null) {
                        session.timestamp = timestamp;
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any type other than 0 ignores the value and calls finishTyping.
                    // ChatResponseHandler, ChatTypingCallback and ChatTypingFinishCallback all
                    // build this callback with type 1.
                    ChatSession session = this.session;
                    AIChatActivity.finishTyping(activity, session);
                    return Unit.INSTANCE;
                }
        }
    }
}
