/*
 * Runs after an AI request for a pair of sessions and settles the queue for the three outcomes of
 * AIResultData, as long as the host fragment is still valid. A canceled request clears the shared
 * flag, resets the queue status and removes page. An answer updates progress from otherPage and
 * enqueues an AiTypingResultCallback carrying the answer and prompt. No answer clears the flag,
 * enqueues a VisibilityCallback, removes page, marks otherPage with display type 201 and re-adds
 * it, then notifies the queue listener.
 */
package app.tools;

import app.actions.ChatSession;
import app.airesult.AIResultData;
import app.airesult.SendQueue;
import app.airesult.SendQueue.SendQueueOps;
import app.state2.BooleanLiveFlags;

public final class SaveRunnable implements Runnable {
    public final ChatFragment host;

    public final AIResultData request;

    public final ChatSession page;

    public final ChatSession otherPage;

    public final String prompt;

    public SaveRunnable(String prompt, AIResultData aIResultData, ChatSession c, ChatSession c2, ChatFragment chatFragment) {
        this.host = chatFragment;
        this.request = aIResultData;
        this.page = c;
        this.otherPage = c2;
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        ChatFragment host = this.host;
        if (host.isInvalid()) {
            return;
        }
        AIResultData request = this.request;
        ChatSession page = this.page;
        if (request.isCanceled) {
            BooleanLiveFlags.setFlag(false);
            SendQueueOps.notifyStatus(false, true);
            SendQueueOps.remove(page);
            return;
        } else {
            ChatSession otherPage = this.otherPage;
            String body = request.answerMsg;
            if (body != null) {
                // In the answer path, progress is read from otherPage rather than page.
                host.updateProgress(otherPage.progress);
                AiTypingResultCallback callback = new AiTypingResultCallback(page, otherPage, host, request, body, this.prompt);
                SendQueueOps.enqueue(true, request.isEmptyAnswer, callback, 2);
                return;
            } else {
                BooleanLiveFlags.setFlag(false);
                SendQueueOps.enqueue((boolean)false, null, new VisibilityCallback(otherPage, host), 5);
                SendQueueOps.notifyStatus((boolean)false, (boolean)true);
                SendQueueOps.remove(page);
                // Display type 201 is set before addOrReplace, so both the queue and the listener
                // see the updated value.
                otherPage.displayType = 201;
                SendQueueOps.addOrReplace(otherPage);
                // The listener is read into a local and checked for null, so a missing listener
                // just skips the notification.
                Object listener = SendQueue.listener;
                if (listener != null) {
                    ((SendQueueOps.SendQueueListener) listener).onAdded(otherPage);
                }
            }
            return;
        }
    }

}
