/*
 * Handles a (success, text) result for a pair of sessions. With non-empty text it logs two
 * analytics events and posts an ActionRunnable carrying the text. With null or empty text it sets
 * a global boolean flag and, after 200 ms, runs a SelectionAdapter in mode 1 with the success
 * flag.
 */
package app.tools;

import app.actions.ChatSession;
import android.text.TextUtils;
import app.pdfreader.bridge.ReaderListeners;
import analytics.AnalyticsTracker;
import app.dispatch3.ActionRunnable;
import app.state2.BooleanLiveFlags;

public final class TextResultHandler implements kotlin.jvm.functions.Function2 {
    public final DefaultTextProvider reader;
    public final ChatSession page;
    public final ChatSession pageCopy;

    public TextResultHandler(DefaultTextProvider reader, ChatSession page, ChatSession pageCopy) {
        this.reader = reader;
        this.page = page;
        this.pageCopy = pageCopy;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        boolean success = (boolean) o;
        String text = (String) o1;
        // TextUtils.isEmpty treats both null and "" as empty, so a null text goes to the else
        // branch.
        if (!TextUtils.isEmpty(text)) {
            ReaderListeners.logMessage("IG9EYWw=", "jMTK2h21", AnalyticsTracker.INSTANCE,
                    kotlin.collections.i_2.k("NWlTaDR0M3ATbwhvJGUqZDtuZQ==", "XDTg68lP"));
            AnalyticsTracker.sendEvent(kotlin.collections.i_2.k("NWlTaDR0M3ATbwhvJGUqZDtuZQ==", "2D8ZUyuN"),
                    kotlin.collections.i_2.k("ImlVdw==", "IJxwpuoC"));

            reader.mainHandler.post(new ActionRunnable(reader, page, pageCopy, text));
        } else {
            BooleanLiveFlags.setFlag(true);
            // pageCopy is passed before page here, the reverse of the ActionRunnable call above.
            // The 200 ms delay counts from this post on the main handler.
            reader.mainHandler.postDelayed(new SelectionAdapter(reader, success, pageCopy, page, 1), 200);
        }
        return kotlin.Unit.INSTANCE;
    }
}
