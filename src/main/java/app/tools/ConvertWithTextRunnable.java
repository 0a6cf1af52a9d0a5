/*
 * Handles a finished AIResultData for a ChatFragment in the same way as ConvertRunnable, with two
 * differences. The result is applied through applyResultWithText together with the stored text.
 * The LoadCallback it enqueues uses kind 1, so the typing, refresh and reload steps take their
 * kind 1 variants. Canceled requests report true to the callback; requests without an answer
 * report false and then show either the offline dialog or a toast.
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

public final class ConvertWithTextRunnable implements Runnable {
    public final ChatFragment host;
    public final AIResultData request;
    public final kotlin.jvm.functions.Function1 callback;
    public final ChatSession page;
    public final String text;
    public final int position;
    public final Context context;

    public ConvertWithTextRunnable(ChatFragment chatFragment, AIResultData aIResultData, kotlin.jvm.functions.Function1 function1, ChatSession c, String string, int n, Context context) {
        this.host = chatFragment;
        this.request = aIResultData;
        this.callback = function1;
        this.page = c;
        this.text = string;
        this.position = n;
        this.context = context;
    }

    @Override
    public final void run() {
        ChatFragment host = this.host;
        // An invalid host ends the run at once; the callback is not invoked and no queue work is
        // done.
        if (host.isInvalid()) {
            return;
        }
        kotlin.collections.i_2.k("EUkzYwVpBmlDeTNhZw==", "pOPrqp6s");
        Objects.toString(BooleanLiveFlags.secondaryFlag.d());
        String tag = LogTags.tag;

        AIResultData request = this.request;
        kotlin.jvm.functions.Function1 fn = this.callback;
        if (request.isCanceled) {
            fn.invoke(true);
            return;
        } else {
            String answerMsg = request.answerMsg;
            if (answerMsg != null) {
                ChatSession page = this.page;
                host.updateProgress(page.progress);
                // The stored text goes along with the request here, while the answer string itself
                // is handed separately to LoadCallback as the text to type out.
                host.applyResultWithText(page, request, this.text, null);
                // Kind 1 makes LoadCallback take its default branch, which passes kind 1 on to the
                // helpers it creates.
                LoadCallback callback = new LoadCallback(page, host, request, answerMsg, this.position, 1);
                SendQueueOps.enqueue(true, request.isEmptyAnswer, callback, 2);
                return;
            } else {
                fn.invoke(false);
                // This is the same choice as ConvertRunnable with the test inverted: no network
                // gives the offline dialog, otherwise a toast with a fixed string resource.
                if (!NetworkUtils.isNetworkAvailable(this.context)) {
                    host.showOfflineDialog();
                } else {
                    ToastHelper.showToastAtOffset(host.l(), host.p(2131951781), true, null, -1);
                }
            }
        }

    }

}
