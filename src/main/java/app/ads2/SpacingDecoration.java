/*
 * Adds fixed gaps around RecyclerView items, choosing which sides get them from the
 * LinearLayoutManager's orientation.
 */
package app.ads2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels. It is 0 until a caller sets it.
     */
    public int spacing;

    public SpacingDecoration() {
    }

    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // The cast requires the RecyclerView to use a LinearLayoutManager; any other layout
        // manager throws ClassCastException.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        final int orientation = linearLayoutManager.getOrientation();
        final int spacing = this.spacing;
        // Orientation 1 is LinearLayoutManager.VERTICAL: each item gets only a bottom gap, and its
        // sides are zeroed.
        if (orientation == 1) {
            recyclerView.getChildAdapterPosition(view);
            recyclerView.getChildAdapterPosition(view);
            linearLayoutManager.getItemCount();
            rect.bottom = spacing;
            rect.left = 0;
            rect.right = 0;
        }
        else {
            // In horizontal lists, only the last adapter position has its right offset zeroed.
            // Every item gets the gap on its top and bottom.
            if (recyclerView.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                rect.right = 0;
            }
            rect.left = 0;
            rect.top = spacing;
            rect.bottom = spacing;
        }
    }


}
