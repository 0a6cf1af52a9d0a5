/*
 * Two posted list actions on the reader's chat view, each doing nothing when the view is inactive.
 * Kind 0 calls onListIdle if the RecyclerView is idle, then calls updateAfterIdle. Any other kind
 * moves the list back to position 0.
 */
package app.tools;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AiChatBinding;

public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final DefaultTextProvider reader;

    public ScrollRunnable(DefaultTextProvider reader, int kind) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public final void run() {
        DefaultTextProvider reader = this.reader;
        switch (kind) {
            case 0:
                {
                    if (reader.isViewActive()) {
                        AiChatBinding binding = (AiChatBinding) reader.binding;
                        if (binding != null) {
                            RecyclerView recyclerView = binding.recyclerView;
                            // State 0 means idle, so a list moving under touch or fling skips
                            // onListIdle but still gets updateAfterIdle below.
                            if (recyclerView != null && recyclerView.getScrollState() == 0) {
                                reader.onListIdle();
                            }
                        }
                        // This runs whenever the view is active, even with a null binding or a
                        // list that is still scrolling.
                        reader.updateAfterIdle();
                    }
                    return;
                }
            default:
                {
                    if (reader.isViewActive()) {
                        AiChatBinding binding = (AiChatBinding) reader.binding;
                        if (binding != null) {
                            // jump the list back to its first item
                            binding.recyclerView.l0(0);
                        }
                    }
                    return;
                }
        }
    }
}
