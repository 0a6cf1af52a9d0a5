/*
 * A posted runnable with two modes, each doing nothing once the reader's view is inactive. Kind 0
 * shows a toast with text from reader.p when l() yields a Context. Any other kind calls
 * onListIdle, but only if the binding and its RecyclerView exist and the list is not scrolling.
 */
package app.tools;

import app.ads2.ToastHelper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AiChatBinding;

public final class ScrollAwareRunnable implements Runnable {
    public final int kind;
    public final DefaultTextProvider reader;

    public ScrollAwareRunnable(DefaultTextProvider reader, int kind) {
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
                        Context context = reader.l();
                        if (context != null) {
                            ToastHelper.showToastAtOffset(context, reader.p(2131951706), true, null, -1);
                        }
                    }
                    return;
                }
            default:
                {
                    if (!reader.isViewActive()) {
                        return;
                    }
                    // The binding can be null after the view is torn down, so it is checked before
                    // use.
                    AiChatBinding binding = (AiChatBinding) reader.binding;
                    if (binding == null) {
                        return;
                    }
                    RecyclerView recyclerView = binding.recyclerView;
                    if (recyclerView != null) {
                        // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE. While the list is
                        // dragging (1) or settling (2), onListIdle is skipped, not retried.
                        if (recyclerView.getScrollState() == 0) {
                            reader.onListIdle();
                        }
                    }
                    return;
                }
        }
    }
}
