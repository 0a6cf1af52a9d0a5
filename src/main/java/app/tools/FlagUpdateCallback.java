/*
 * A Kotlin one-argument callback whose mode is fixed by which constructor is used. Kind 0 takes a
 * long, ignores it, and refreshes the session. Kind 1 takes a boolean and stores it as the
 * session's finished flag. It then posts an add-or-replace into SendQueue to the main handler and
 * refreshes the session.
 */
package app.tools;

import app.actions.ChatSession;
import app.airesult.SendQueue;

public final class FlagUpdateCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ChatSession page;
    public final DefaultTextProvider reader;

    /**
     * Parameter order alone selects the mode: page first gives kind 1, reader first gives kind 0.
     */
    public FlagUpdateCallback(ChatSession page, DefaultTextProvider reader) {
        this.kind = 1;
        this.page = page;
        this.reader = reader;
    }
    public FlagUpdateCallback(DefaultTextProvider reader, ChatSession page) {
        this.kind = 0;
        this.reader = reader;
        this.page = page;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0:
                // The cast unboxes, so an argument that is not a Long throws ClassCastException.
                long result1 = (long) o;
                DefaultTextProvider.refreshSession(page, reader);
                return kotlin.Unit.INSTANCE;
            default:
                boolean result2 = (boolean) o;
                page.isFinished = result2;
                reader.mainHandler.post(new Runnable() {
                    // HomeBackgroundTask's last mode, copied here (the merged runnable's other
                    // modes are the home and split screens' steps).
                    @Override
                    public void run() {
                        Object first = reader;
                        Object second = page;
                        ChatFragment fragment2 = (ChatFragment) first;
                        // The reader must be a ChatFragment or this cast throws. The
                        // add-or-replace is skipped if the fragment is detached when the runnable
                        // runs.
                        if (!fragment2.isDetachedFromHost()) {
                            SendQueue.SendQueueOps.addOrReplace((ChatSession) second);
                        }
                    }
                });
                // The refresh runs immediately, before the posted add-or-replace, because post
                // only queues that work.
                DefaultTextProvider.refreshSession(page, reader);
                return kotlin.Unit.INSTANCE;
        }
    }
}
