/*
 * Shares one touch listener between two list adapters, with mode deciding how target and extra are
 * read. Mode 0 treats target as a MergeListAdapter and extra as its view holder, and starts a drag
 * on touch-down. Any other mode treats target as a CoverAdapter holder and extra as the adapter.
 * It records the down point and reports a mostly horizontal move of at least 5 pixels as a swipe.
 */
package app.folderlist;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class TouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public TouchListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                View v1 = v;
                MotionEvent e = event;
                MergeListAdapter owner = (MergeListAdapter) target;

                boolean consumed = false;

                int actionPoint = e.getActionMasked();
                // ACTION_DOWN is never consumed in this mode, so the view still gets its normal
                // press handling.
                if (actionPoint == MotionEvent.ACTION_DOWN) {
                    ItemTouchHelper helper = owner.itemTouchHelper;
                    if (helper != null) {
                        helper.startDrag((MergeListAdapter.MergeViewHolder) extra);
                    }
                } else if (owner.itemTouchHelper == null) {
                    if (actionPoint == MotionEvent.ACTION_UP) {
                        v1.performClick();
                    }
                    consumed = true;
                }

                return consumed;
            }

            default: {
                int actionPoint = ((MotionEvent) event).getAction();
                CoverAdapter owner = (CoverAdapter) extra;
                CoverAdapter.CoverViewHolder holder = (CoverAdapter.CoverViewHolder) target;

                boolean consumed = false;

                if (actionPoint != MotionEvent.ACTION_DOWN) {
                    if (actionPoint != MotionEvent.ACTION_MOVE) {
                        // Up, cancel or any other action clears the flag, which ends the current
                        // gesture.
                        owner.hideCheckedStateFlag = false;
                    } else if (!owner.hideCheckedStateFlag) {
                        float x = ((MotionEvent) event).getX();
                        float y = ((MotionEvent) event).getY();
                        // Moving 5 or more on either axis from the down point sets the flag, so
                        // the rest of the gesture is ignored. Example: a down at (100, 50)
                        // followed by a move to (108, 52) gives dx 8 and dy 2, which counts as a
                        // horizontal swipe.
                        if (Math.abs(y - holder.touchDownY) >= 5.0F || Math.abs(x - holder.touchDownX) >= 5.0F) {
                            owner.hideCheckedStateFlag = true;
                            // A mainly horizontal move is handed to the listener as a swipe on this item
                            if (Math.abs(x - holder.touchDownX) > Math.abs(y - holder.touchDownY)) {
                                int position = holder.getAdapterPosition();
                                Object idx = null;
                                // An out-of-range adapter position, such as -1 while the holder is
                                // unbound, reports no swipe and leaves the event unconsumed.
                                if (position >= 0 && position < owner.checkedFlags.size()) {
                                    idx = position;
                                }
                                if (idx != null) {
                                    owner.fragmentListener.onHorizontalSwipe(position);
                                    consumed = true;
                                }
                            }
                        }
                    }
                } else {
                    holder.touchDownX = ((MotionEvent) event).getX();
                    holder.touchDownY = ((MotionEvent) event).getY();
                    owner.hideCheckedStateFlag = false;
                }

                return consumed;
            }
        }
    }
}
