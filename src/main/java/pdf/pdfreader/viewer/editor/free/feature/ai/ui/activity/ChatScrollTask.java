/*
 * Runnable that scrolls the chat list in AIChatActivity to its bottom, unless the activity is
 * finished, the RecyclerView is null or the list is moving. Every type value, 0 or any other, runs
 * the same check and scroll.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions;

public final class ChatScrollTask implements Runnable {
    public final int type;
    public final AIChatActivity activity;

    public ChatScrollTask(AIChatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AIChatActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    AIChatActivity.Companion companion = AIChatActivity.Companion;
                    if (!ActivityExtensions.isFinished(activity)) {
                        RecyclerView view = activity.recyclerView;
                        // Only scroll when the list is idle.
                        if (view != null && view.getScrollState() == 0) {
                            activity.scrollToBottom();
                        }
                    }
                    return;
                }
            default:
                {
                    AIChatActivity.Companion companion = AIChatActivity.Companion;
                    if (!ActivityExtensions.isFinished(activity)) {
                        RecyclerView view = activity.recyclerView;
                        // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE. While the list is
                        // being dragged or is settling after a fling, nothing happens, and the
                        // task does not retry itself.
                        if (view != null && view.getScrollState() == 0) {
                            activity.scrollToBottom();
                        }
                    }
                    return;
                }
        }
    }
}
