/*
 * Two deferred UI jobs for the adjust screen, picked by kind, each skipped once the activity is no
 * longer active and alive. Kind 0 marks every thumbnail changed, and any other kind fires the top
 * bar's click handler.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.ThumbAdapter;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ImageAdjustRefreshTask2 implements Runnable {
    public final int kind;
    public final ImageAdjustActivity activity;

    public ImageAdjustRefreshTask2(ImageAdjustActivity imageAdjustActivity, int i) {
        this.kind = i;
        this.activity = imageAdjustActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageAdjustActivity imageAdjustActivity = this.activity;
        int i = this.kind;
        switch (i) {
            case 0:
                if (WindowExtKt.isActiveAndAlive(imageAdjustActivity)) {
                    ThumbAdapter thumbAdapter = imageAdjustActivity.thumbAdapter;
                    // The range from 0 over getItemCount() items marks every thumbnail changed
                    // without a structural change; with zero items nothing is rebound.
                    thumbAdapter.notifyItemRangeChanged(0, thumbAdapter.getItemCount());
                    return;
                }
                return;
            default:
                if (WindowExtKt.isActiveAndAlive(imageAdjustActivity)) {
                    // callOnClick runs the attached click listener directly, without the sound and
                    // accessibility event that performClick adds.
                    imageAdjustActivity.getBinding().topBar.callOnClick();
                    return;
                }
                return;
        }
    }
}
