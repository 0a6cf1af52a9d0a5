package app.ads2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public boolean vertical;

    public SpacingItemDecoration() {
    }

    public SpacingItemDecoration(int spacing) {
        this.vertical = true;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getClass();
        int position = parent.getChildAdapterPosition(view);
        if (this.vertical) {
            if (position == 0) {
                outRect.top = 0;
            } else {
                outRect.top = spacing;
            }
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = 0;
            }
        } else {
            if (position == 0) {
                outRect.left = 0;
            } else {
                outRect.left = spacing;
            }
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = 0;
            }
        }
    }
}
