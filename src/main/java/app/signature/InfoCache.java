/*
 * Keeps one process-wide, thread-safe map from long keys to sign path records, created on first
 * access through Holder.INSTANCE.
 */
package app.signature;

import java.util.concurrent.ConcurrentHashMap;

import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;

public final class InfoCache {
    public final ConcurrentHashMap<Long, SignPathActionInfo> entries = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final InfoCache INSTANCE = new InfoCache();
    }
}
