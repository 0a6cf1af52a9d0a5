/*
 * Runnable that hands a ChatSession to the SendQueue for the chat activity, and is skipped
 * entirely if the activity is finishing. Type 0 marks the session pending, enqueues it, refreshes
 * the queue and remembers it as the activity's last session; any other type only enqueues it.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import java.util.ArrayList;

import app.airesult.SendQueue;
import app.actions.ChatSession;

public final class ChatMessageTask implements Runnable {
    public final int type;
    public final AIChatActivity activity;
    public final ChatSession session;

    public ChatMessageTask(int type, ChatSession session, AIChatActivity activity) {
        this.type = type;
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final void run() {
        ChatSession session = this.session;
        AIChatActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    AIChatActivity.Companion companion = AIChatActivity.Companion;
                    if (!activity.isFinishing()) {
                        // The pending flag is set before the session is queued, and
                        // ChatTypingResultHandler clears it once a result comes back.
                        session.pending = true;
                        ArrayList messages = SendQueue.messages;
                        SendQueue.Companion.add(session);
                        // Only this branch calls refresh, passing false then true, and only it
                        // records the session as lastSession.
                        SendQueue.Companion.refresh(Boolean.FALSE, Boolean.TRUE);
                        activity.lastSession = session;
                    }
                    return;
                }
            default:
                {
                    AIChatActivity.Companion companion = AIChatActivity.Companion;
                    if (!activity.isFinishing()) {
                        ArrayList messages = SendQueue.messages;
                        SendQueue.Companion.add(session);
                    }
                    return;
                }
        }
    }
}
