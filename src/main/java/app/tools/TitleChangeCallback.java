/*
 * Receives a boolean and a new title after a prompt has been handled. A non-empty title tracks an
 * event when the stored prompt differs from the fragment's last prompt, logs and sends analytics,
 * and posts a BackgroundTask with the session, title and prompt. An empty or null title sets the
 * shared flag to true and posts a runnable built with the boolean, delayed by 200 ms.
 */
package app.tools;

import app.actions.ChatSession;
import app.state2.BooleanLiveFlags;
import app.async.BackgroundTask;
import analytics.AnalyticsTracker;
import app.pdfreader.bridge.ReaderListeners;

import android.text.TextUtils;

public final class TitleChangeCallback implements kotlin.jvm.functions.Function2 {
    public final ChatSession page;

    public final ChatFragment host;

    public final String oldTitle;

    public TitleChangeCallback(String prompt, ChatFragment chatFragment, ChatSession c) {
        this.oldTitle = prompt;
        this.host = chatFragment;
        this.page = c;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        boolean bl = ((Boolean)p0).booleanValue();
        String newTitle = (String)p1;

        // TextUtils.isEmpty is true for both null and "", so either one takes the end branch.
        boolean isEnd = TextUtils.isEmpty((CharSequence)newTitle);

        ChatFragment host = this.host;
        if (!isEnd) {
            String prompt = this.oldTitle;
            // A null prompt skips the tracking event, and so does a prompt equal to lastPrompt.
            if (prompt != null && !prompt.equals(host.lastPrompt)) {
                host.trackEvent(kotlin.collections.i_2.k("NWlvdDB4GF8VcgRuI2wUdDFfWWEMZzhjPmEsZw1k", "KuwLVBhF"), null);
            }
            ReaderListeners.logMessage("LG8ZYWw=", "zSB6C6Xc", AnalyticsTracker.INSTANCE,
                    kotlin.collections.i_2.k("JGkoaCt0MHBFbwpvRmVpZD5uZQ==", "nzEKJo1q"));
            AnalyticsTracker.sendEvent(kotlin.collections.i_2.k("UmkTaBl0Z3BFbwpvRmVpZD5uZQ==", "Eq3px89e"),
                    kotlin.collections.i_2.k("LmkIdw==", "2I1SLLdQ"));
            // The prompt is passed even when null, since only the tracking call above depends on
            // it.
            host.handler.post(new BackgroundTask(6, host, this.page, newTitle, prompt));
        } else {
            BooleanLiveFlags.setFlag(true);
            Runnable clickRunnable = new com.adjust.sdk.r_2(host, 2, this.page, bl);
            host.handler.postDelayed(clickRunnable, 200L);
        }
        return kotlin.Unit.INSTANCE;
    }

}
