/*
 * Posted to the fragment's handler to push a chat session into the send queue, provided the
 * fragment is still valid when it runs. Kinds 0 and 1 behave the same: they add or replace the
 * session and then notify that sending finished. Any other kind, such as 2 from PageSaveCallback,
 * only adds or replaces it.
 */
package app.tools;

import app.actions.ChatSession;
import app.airesult.SendQueue.SendQueueOps;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final ChatFragment host;

    public final ChatSession page;

    public RefreshRunnable(ChatFragment chatFragment, ChatSession c, int kind) {
        this.kind = kind;
        this.host = chatFragment;
        this.page = c;
    }

    @Override
    public final void run() {
        ChatSession page = this.page;
        ChatFragment host = this.host;
        // Validity is checked at run time in each branch because the runnable is posted and may
        // run after the fragment has become invalid.
        if (kind == 0) {
            if (!host.isInvalid()) {
                SendQueueOps.addOrReplace(page);
                SendQueueOps.notifyFinished();
            }
        } else if (kind == 1) {
            if (!host.isInvalid()) {
                SendQueueOps.addOrReplace(page);
                SendQueueOps.notifyFinished();
            }
        } else if (!host.isInvalid()) {
            SendQueueOps.addOrReplace(page);
        }
    }

}
