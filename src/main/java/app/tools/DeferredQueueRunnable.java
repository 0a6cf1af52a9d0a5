/*
 * A posted runnable that pushes one chat session into SendQueue through sendData, unless the
 * reader reports sending as suppressed at run time. Both kind branches do the same thing, so kind
 * does not change the outcome.
 */
package app.tools;

import app.actions.ChatSession;
import app.airesult.SendQueue;

import java.util.ArrayList;

public final class DeferredQueueRunnable implements Runnable {
    public final int kind;
    public final ChatSession session;
    public final DefaultTextProvider reader;

    /**
     * The parameter named reader2 is the ChatSession kept in session.
     */
    public DeferredQueueRunnable(DefaultTextProvider reader, ChatSession reader2, int kind) {
        this.kind = kind;
        this.reader = reader;
        this.session = reader2;
    }

    @Override
    public final void run() {
        ChatSession pdfPage = this.session;
        DefaultTextProvider reader = this.reader;
        switch (kind) {
            case 0:
                {
                    // Suppression is checked when the runnable runs. A suppressed session is not
                    // sent and is not queued again here.
                    if (!reader.isSendSuppressed()) {
                        ArrayList arrayList = SendQueue.items;
                        SendQueue.SendQueueOps.sendData(pdfPage);
                        return;
                    }
                    return;
                }
            default:
                {
                    if (!reader.isSendSuppressed()) {
                        ArrayList arrayList2 = SendQueue.items;
                        SendQueue.SendQueueOps.sendData(pdfPage);
                        return;
                    }
                    return;
                }
        }
    }
}
