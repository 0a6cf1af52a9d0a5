/*
 * Deferred page refresh for the crop screen. When run, and only while the activity is active and
 * alive, it applies up to two page positions in turn to the crop adapter's currentPosition and
 * refreshes each page. Throwables raised inside are swallowed.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import kotlin.Result;

import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ImageCropPageSelectTask implements Runnable {
    public final ImageCropActivity activity;
    public final int firstPosition;
    public final int secondPosition;

    public ImageCropPageSelectTask(ImageCropPageCallback callback, ImageCropActivity imageCropActivity, int firstPosition, int secondPosition) {
        this.activity = imageCropActivity;
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageCropActivity imageCropActivity = this.activity;
        try {
            if (WindowExtKt.isActiveAndAlive(imageCropActivity)) {
                int first = this.firstPosition;
                // Each position is checked on its own against 0 and the adapter's item count, so
                // an out-of-range one is skipped without blocking the other. With 5 items,
                // positions (2, 7) refresh only page 2.
                if (first >= 0) {
                    ImageCropActivity.Companion companion = ImageCropActivity.COMPANION;
                    if (first < imageCropActivity.getCropAdapter().getItemCount()) {
                        imageCropActivity.getCropAdapter().currentPosition = first;
                        imageCropActivity.refreshPage(first);
                    }
                }
                // Handled after the first, so when both are valid currentPosition ends on second:
                // (1, 3) refreshes 1 and then 3, leaving 3 current.
                int second = this.secondPosition;
                if (second >= 0) {
                    ImageCropActivity.Companion companion = ImageCropActivity.COMPANION;
                    if (second < imageCropActivity.getCropAdapter().getItemCount()) {
                        imageCropActivity.getCropAdapter().currentPosition = second;
                        imageCropActivity.refreshPage(second);
                    }
                }
            }
            // Throwables from refreshPage are caught here and never leave run.
        } catch (Throwable th) {
        }
    }
}
