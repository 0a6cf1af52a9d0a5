/*
 * Wraps one position and one target into a Runnable that acts on the target later, with kind
 * choosing among three target types. Kind 0 hands the position straight to an ActionDispatcher2.
 * Kind 1 and every other kind first check that the target can still take the position, then call
 * into it. If the checks fail, run does nothing.
 */
package app.ui.tasks;

import app.ui.ActionDispatcher2;

import app.binding.WatermarkAdjustViewBinding;

import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustTask;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.WatermarkAdjustBottomSheetView;

/**
 * Hands a position to one of several targets; {@code kind} selects which one.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * 0 selects an ActionDispatcher2, 1 a WatermarkAdjustBottomSheetView, and any other value an
     * ImageAdjustActivity. The target must match that type or run throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final int position;

    public DispatchRunnable(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        int pos = this.position;
        Object t = this.target;
        switch (this.kind) {
            case 0:
                ((ActionDispatcher2) t).invoke(pos);
                return;
            case 1:
                WatermarkAdjustBottomSheetView view = (WatermarkAdjustBottomSheetView) t;
                // Skips the call when the view is detached or pos lies outside 0 to
                // items.size()-1. For example, pos 5 with 5 items does nothing.
                if (view.isAttachedToWindow() && pos >= 0 && pos < view.adapter.items.size()) {
                    ((WatermarkAdjustViewBinding) view.binding).recyclerView.A0(pos);
                }
                return;
            default:
                ImageAdjustActivity activity = (ImageAdjustActivity) t;
                // Acts only while viewPager.e() is false and pos is a valid page index below
                // getItemCount().
                if (!activity.getBinding().viewPager.e() && pos >= 0 && pos < activity.getPageAdapter().getItemCount()) {
                    activity.getBinding().viewPager.i(pos, false);
                    // Posts a kind-1 ImageAdjustTask so it runs on a later message of the pager's
                    // queue, after the page change above.
                    activity.getBinding().viewPager.post(new ImageAdjustTask(activity, 1));
                }
                return;
        }
    }
}
