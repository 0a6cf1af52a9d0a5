/*
 * Runs when a queued send reports completion with a boolean, and decides how the answer is shown
 * for one chat session. It stores the boolean as the session's finished flag and posts a
 * RefreshRunnable. It then either types out the answer through TypingJobManager with an
 * InsertCallback or, for requests of type 2, clears the item's loading state and reloads the
 * previous item directly. Finally it posts a DeferredQueueRunnable. Kind 0 and kind 1, set by
 * ConvertRunnable and ConvertWithTextRunnable, run the same steps and differ only in the kind they
 * pass to the helpers they create.
 */
package app.tools;

import pdf.pdfreader.viewer.editor.free.feature.ai.typing.TypingJobManager;
import app.actions.ChatSession;
import app.adapter.AiChatAdapter;
import app.airesult.AIResultData;
import pdf.pdfreader.viewer.editor.free.feature.ai.typing.effect.TypingHelperFactory;

import java.util.ArrayList;

public final class LoadCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public final ChatSession page;
    public final ChatFragment host;
    public final AIResultData request;
    public final String prompt;
    public final int position;

    /**
     * Both callers pass the request's answer message as prompt, so it is the text to be typed.
     * Position is the item's index in the adapter list.
     */
    public LoadCallback(ChatSession c, ChatFragment chatFragment, AIResultData aIResultData, String string, int n, int kind) {
        this.kind = kind;
        this.page = c;
        this.host = chatFragment;
        this.request = aIResultData;
        this.prompt = string;
        this.position = n;
    }

    @Override
    public final Object invoke(Object s) {
        int a1 = this.kind;
        boolean b = ((Boolean)s).booleanValue();
        switch (a1){
            case 0: {
                ChatSession page = this.page;
                // The finished flag is set before the RefreshRunnable is posted, so the queue
                // receives the session with its final state.
                page.isFinished = b;
                ChatFragment host = this.host;
                // Posted to the handler rather than run here, so the queue update happens later on
                // the handler's thread.
                host.handler.post(new RefreshRunnable(host, page, 0));
                AIResultData request = this.request;
                ChatFragment host2 = this.host;
                Integer type = request.type;
                ChatSession aiChatAdapter$c = null;
                int n = this.position;
                // A null type counts as not 2 and takes the typing path: type 1 or null types the
                // text, and only type 2 skips typing.
                if (type == null || type != 2) {
                    InsertCallback insertCallback = new InsertCallback(host2, page, n, 0);
                    TypingJobManager.start(this.prompt, b, null, insertCallback, 28);
                } else {
                    // With type 2 the answer is shown at once. Loading is cleared, and the item at
                    // index position - 1 is reloaded; that item is null when the index is out of
                    // range.
                    host2.setItemLoading(page, false);
                    AiChatAdapter aiChatAdapter = host2.adapter;
                    if (aiChatAdapter != null) {
                        ArrayList dataSource = aiChatAdapter.items;
                        if (dataSource != null) {
                            aiChatAdapter$c = (ChatSession) kotlin.collections.CollectionsKt.getOrNull(dataSource, n - 1);
                        }
                    }
                    ReloadPageCallback reloadPageCallback = new ReloadPageCallback(host2, page, 0);
                    host2.reloadItem(aiChatAdapter$c, reloadPageCallback);
                }
                // Both tasks go to the same handler, so this one runs after the RefreshRunnable
                // posted above.
                host.handler.post(new DeferredQueueRunnable(this.host, this.page, 0));
                return kotlin.Unit.INSTANCE;
            }
            // Covers kind 1 and any other value. It differs from kind 0 only in the kind passed to
            // RefreshRunnable, InsertCallback, ReloadPageCallback and DeferredQueueRunnable.
            default: {
                ChatSession page = this.page;
                page.isFinished = b;
                ChatFragment host = this.host;
                host.handler.post(new RefreshRunnable(host, page, 1));
                AIResultData request = this.request;
                ChatFragment host2 = this.host;
                Integer type = request.type;
                ChatSession aiChatAdapter$c = null;
                int n = this.position;
                if (type == null || type != 2) {
                    InsertCallback insertCallback = new InsertCallback(host2, page, n, 1);
                    TypingJobManager.start(this.prompt, b, null, insertCallback, 28);
                } else {
                    host2.setItemLoading(page, false);
                    AiChatAdapter aiChatAdapter = host2.adapter;
                    if (aiChatAdapter != null) {
                        ArrayList dataSource = aiChatAdapter.items;
                        if (dataSource != null) {
                            aiChatAdapter$c = (ChatSession) kotlin.collections.CollectionsKt.getOrNull(dataSource, n - 1);
                        }
                    }
                    ReloadPageCallback reloadPageCallback = new ReloadPageCallback(host2, page, 1);
                    host2.reloadItem(aiChatAdapter$c, reloadPageCallback);
                }
                host.handler.post(new DeferredQueueRunnable(this.host, this.page, 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
