/*
 * Runs one of two deferred jobs for the adjust screen, picked by kind, and only while the activity
 * is active and alive. Kind 0 syncs the adapter's selectedPosition with the view pager's current
 * page and refreshes that page. Any other kind releases the crop views.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import kotlin.Result;

import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ImageAdjustPageSync implements Runnable {
    public final int kind;
    public final ImageAdjustActivity activity;

    public ImageAdjustPageSync(ImageAdjustActivity imageAdjustActivity, int i) {
        this.kind = i;
        this.activity = imageAdjustActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageAdjustActivity imageAdjustActivity = this.activity;
        int i = this.kind;
        int valid = 0;
        switch (i) {
            case 0:
                try {
                    if (WindowExtKt.isActiveAndAlive(imageAdjustActivity)) {
                        int currentItem = imageAdjustActivity.getBinding().viewPager.getCurrentItem();
                        // Bounds check against the adapter: with 4 items, pages 0 to 3 set valid
                        // while -1 or 4 leave the selection and page untouched.
                        if (currentItem >= 0 && currentItem < imageAdjustActivity.getAdjustAdapter().getItemCount()) {
                            valid = 1;
                        }
                        if (valid != 0) {
                            // The adapter's selection is updated first, then refreshPage runs for
                            // the same index.
                            imageAdjustActivity.getAdjustAdapter().selectedPosition = currentItem;
                            imageAdjustActivity.refreshPage(currentItem);
                        }
                    }
                    // A throwable from
                    // refreshPage is swallowed, so it never escapes the posted runnable.
                    return;
                } catch (Throwable th) {
                    return;
                }
            default:
                // Unlike kind 0, this branch has no try, so a throwable from releaseCropViews
                // propagates out of run.
                if (WindowExtKt.isActiveAndAlive(imageAdjustActivity)) {
                    imageAdjustActivity.releaseCropViews();
                    return;
                }
                return;
        }
    }
}
