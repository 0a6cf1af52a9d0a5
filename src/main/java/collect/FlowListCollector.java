package collect;

import java.util.List;

import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.EventCallback;

/**
 * Hears the file list that a screen observes (ObserverExtensions.observeSafely). Kind 17: the old
 * search screen takes the first list it gets as all its entries and tells its handler the list is
 * ready (message 15), copied from app.dispatch6.TaggedDispatcher.applySearchResults, where R8 had
 * merged it.
 */
public final class FlowListCollector implements EventCallback {
    public final Object target;
    public final int kind;

    public FlowListCollector(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onEvent(Object o) {
        List results = (List) o;
        ReaderOldSearchActivity activity = (ReaderOldSearchActivity) target;
        List list = activity.allEntries;
        if (list.isEmpty()) {
            list.addAll(results);
            activity.messageHandler.sendEmptyMessage(15);
        }
    }
}
