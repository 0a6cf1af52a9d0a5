/*
 * Packs one deferred UI or listener action into a Runnable. The constructor stores a kind code, a
 * target, an index and an argument, and run switches on kind to cast target and argument to the
 * types that branch expects. Kind 0 hands a TextShape to an ActivityAdTask. Kinds 1 and 2 clamp a
 * position into a folder screen's adapter and hand it to a RecyclerView. Kind 3 forwards the index
 * and a Bundle to an EngagementListener, and any other kind notifies each unreleased holder in a
 * listener set. The caller must pair kind with matching target and argument types, because a
 * mismatch fails at a cast inside run.
 */
package app.presentation;

import shapes.TextShape;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CopyOnWriteArraySet;

import engagement.EngagementListener;
import listeners.ListenerRegistry;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.LocalFilePickerActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run; 0 to 3 are named cases and every other value reaches the
     * listener-set branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Position for kinds 0 to 2, first argument to onGreatestScrollPercentageIncreased for kind 3,
     * and for the default branch a flag added to each holder unless it is -1.
     */
    public final int index;
    public final Object argument;

    public ActionRunnable(Object target, int index, Object argument, final int kind){
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityAdTask replayHandler = (ActivityAdTask) target;
                replayHandler.showTextShape(index, (TextShape) argument);
            }
            break;

            case 1: {
                LocalFilePickerActivity.Companion companion = LocalFilePickerActivity.Companion;
                // The item count comes from the adapter delegate's value, so that value must
                // already be a FolderHeaderDelegate when run executes.
                int size = ((pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderHeaderDelegate) ((LocalFilePickerActivity) target).adapterDelegate.getValue()).items.size();
                RecyclerView recyclerView = (RecyclerView) argument;
                // An empty list has no position to clamp to, so run returns before touching the
                // RecyclerView.
                if (size == 0) {
                    return;
                }
                // Out-of-range positions scroll to the last item
                int _index = index >= 0 && index < size ? index : size - 1;
                // With 5 items an index of 7 or -1 clamps to 4 before being passed to A0.
                recyclerView.A0(_index);
            }
            break;

            case 2: {
                ReaderFolderActivity.Companion companion = ReaderFolderActivity.Companion;
                ReaderFolderActivity invoker = (ReaderFolderActivity) target;
                int size = invoker.getAdapter().items.size();
                RecyclerView recyclerView = (RecyclerView) argument;
                if (size == 0) {
                    return;
                }
                // Same clamp as kind 1: with 3 items, index 3 becomes 2 while index 1 is kept.
                int _index = index >= 0 && index < size ? index : size - 1;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                // Without a LinearLayoutManager or a smooth scroller from the delegate, this falls
                // back to A0 with the clamped position.
                if (linearLayoutManager == null || invoker.smoothScrollerDelegate.getValue() == null) {
                    recyclerView.A0(_index);
                } else {
                    // The scroller's target must be set before startSmoothScroll so it heads for
                    // the clamped position.
                    RecyclerView.SmoothScroller smoothScroller = (RecyclerView.SmoothScroller) invoker.smoothScrollerDelegate.getValue();
                    if (smoothScroller != null) {
                        smoothScroller.setTargetPosition(_index);
                    }
                    linearLayoutManager.startSmoothScroll((RecyclerView.SmoothScroller) invoker.smoothScrollerDelegate.getValue());
                }
            }
            break;

            case 3: {
                Bundle b = (Bundle) argument;
                ((EngagementListener) target).onGreatestScrollPercentageIncreased(index, b);
            }
            break;

            default: {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during the loop cause no ConcurrentModificationException.
                CopyOnWriteArraySet<?> array = (CopyOnWriteArraySet<?>) target;
                for (Object item : array) {
                    ListenerRegistry.Holder holder = (ListenerRegistry.Holder) item;
                    // Released holders are skipped, so they neither record the flag nor receive
                    // the event.
                    if (holder.released) {
                        continue;
                    }
                    // -1 means there is no flag to record; any other index is added to the
                    // holder's flags before the event runs.
                    if (index != -1) {
                        holder.flags.add(index);
                    }
                    // notified is set before invoke, so it is already true if the event throws.
                    holder.notified = true;
                    ((ListenerRegistry.Event) argument).invoke(holder.listener);
                }
            }
        }
    }
}
