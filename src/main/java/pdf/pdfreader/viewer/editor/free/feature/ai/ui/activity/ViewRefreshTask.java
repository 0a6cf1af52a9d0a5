/*
 * Runnable whose target is typed only as KeyEvent.Callback, which both views and activities
 * implement. The type decides the cast, so the target's real class must match it or a
 * ClassCastException follows.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import android.view.KeyEvent;

import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView;
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.ThumbAdapter;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity;

public final class ViewRefreshTask implements Runnable {
    public final int type;
    public final KeyEvent.Callback target;
    public final int position;

    public ViewRefreshTask(KeyEvent.Callback target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        KeyEvent.Callback target = this.target;
        switch (type) {
            case 0:
                {
                    // Type 0 expects an AIChatRecyclerView and scrolls it to the message at
                    // position.
                    AIChatActivity.Companion companion = AIChatActivity.Companion;
                    ((AIChatRecyclerView) target).scrollToMessage(position);
                    return;
                }
            default:
                {
                    ThumbAdapter adapter = ((ImageAdjustActivity) target).thumbAdapter;
                    // Any other type expects an ImageAdjustActivity. The thumbnail of the item at
                    // position is cleared and only that item is rebound, so position must be valid
                    // in the adapter.
                    adapter.getItemAt(position).thumbnail = null;
                    adapter.notifyItemChanged(position);
                    return;
                }
        }
    }
}
