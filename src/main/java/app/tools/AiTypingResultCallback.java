/*
 * Handles the boolean outcome of an AI typing step for a pair of chat sessions. It copies the flag
 * into both sessions, clears loading on the first, and posts a MergeCheckTask to the reader's main
 * handler. It then branches on the result type. Any type other than 2, including null, starts a
 * TypingJobManager job whose progress goes to a PageLoadHandler. Type 2 resets the first session's
 * state and waits on the second. Finally it posts a send of the first session, which is skipped if
 * the reader has closed.
 */
package app.tools;

import app.actions.ChatSession;
import app.airesult.AIResultData;
import app.airesult.SendQueue;
import app.ui.ViewActionHandler3;
import pdf.pdfreader.viewer.editor.free.feature.ai.typing.TypingJobManager;
import pdf.pdfreader.viewer.editor.free.ui.act.MergeCheckTask;

public final class AiTypingResultCallback implements kotlin.jvm.functions.Function1 {
    public final ChatSession page;
    public final ChatSession page2;
    public final DefaultTextProvider reader;
    public final AIResultData result;
    public final String prompt;
    public final String result2;

    public AiTypingResultCallback(ChatSession page, ChatSession page2, DefaultTextProvider reader, AIResultData result, String prompt, String result2) {
        this.page = page;
        this.page2 = page2;
        this.reader = reader;
        this.result = result;
        this.prompt = prompt;
        this.result2 = result2;
    }

    @Override
    public Object invoke(Object o) {
        boolean result1 = (boolean) o;
        page.isFinished = result1;
        page2.isFinished = result1;
        page.loading = false;
        reader.mainHandler.post(new MergeCheckTask(result2, result, page, page2, reader));
        // The null test comes first because type is compared as a boxed value, so unboxing null
        // would throw. For example, type 1 or null starts a typing job, and type 2 goes to the
        // else branch.
        if (result.type == null || result.type != 2) {
            PageLoadHandler callback = new PageLoadHandler(reader, page2, page);
            TypingJobManager.start(prompt, result1, null, callback, 28);
        } else {
            reader.setSessionState(page, false);
            reader.awaitSession(page2, new ViewActionHandler3(10, reader, page));
        }
        // The closed check runs when the lambda executes, not when it is posted, so a reader that
        // closes in between skips the send.
        reader.mainHandler.post(() -> {
            if (!reader.isClosed()) {
                SendQueue.SendQueueOps.INSTANCE.sendWithFlag(page, false);
            }
        });
        return kotlin.Unit.INSTANCE;
    }
}
