/*
 * Runs after an AI request finishes and routes the outcome of an AIResultData for a ChatFragment
 * into one of three paths. A canceled request reports true to the callback. A request with an
 * answer updates the fragment's progress, applies the result to the chat session and enqueues a
 * LoadCallback of kind 0 on the send queue. A request with no answer reports false, then shows
 * either a toast or the offline dialog depending on network state.
 */
package app.tools;

import app.actions.ChatSession;
import tools.LogTags;
import app.ads2.ToastHelper;
import app.airesult.AIResultData;
import app.airesult.SendQueue.SendQueueOps;
import app.state2.BooleanLiveFlags;
import net.ixrino.NetworkUtils;

import java.util.Objects;

import android.content.Context;

public final class ConvertRunnable implements Runnable {
    public final ChatFragment host;

    public final AIResultData request;

    public final kotlin.jvm.functions.Function1 callback;

    public final ChatSession page;

    public final int position;

    public final Context context;

    public ConvertRunnable(ChatFragment chatFragment, AIResultData aIResultData, kotlin.jvm.functions.Function1 function1, ChatSession c, int n, Context context) {
        this.host = chatFragment;
        this.request = aIResultData;
        this.callback = function1;
        this.page = c;
        this.position = n;
        this.context = context;
    }

    @Override
    public final void run() {
        ChatFragment host = this.host;
        // Stops before any path below runs when the host reports itself invalid, so in that case
        // not even the callback is invoked.
        if (host.isInvalid()) {
            return;
        }
        kotlin.collections.i_2.k("GUksYyxpLmkAeQdhZw==", "aRJiXn7p");
        Objects.toString(BooleanLiveFlags.secondaryFlag.d());
        String tag = LogTags.tag;
        AIResultData request = this.request;
        kotlin.jvm.functions.Function1 fn = this.callback;
        if (request.isCanceled) {
            fn.invoke(true);
        } else {
            String body = request.answerMsg;
            if (body != null) {
                ChatSession page = this.page;
                host.updateProgress(page.progress);
                // The LoadCallback gets kind 0, which selects its first branch and therefore the
                // kind 0 variants of InsertCallback, RefreshRunnable, ReloadPageCallback and
                // DeferredQueueRunnable; the queue flag reuses the request's empty-answer marker.
                ChatFragment.applyResult(host, page, request, null, 8);
                LoadCallback callback = new LoadCallback(page, host, request, body, this.position, 0);
                SendQueueOps.enqueue(true, request.isEmptyAnswer, callback, 2);
                return;
            } else {
                // The callback hears false before any message is shown. With the network available
                // a toast with a string resource is shown; without it the offline dialog is shown
                // instead.
                fn.invoke(false);
                if (NetworkUtils.isNetworkAvailable(this.context)) {
                    ToastHelper.showToastAtOffset(host.l(), host.p(2131951781), true, null, -1);
                } else {
                    host.showOfflineDialog();
                }
            }
        }
    }

}
