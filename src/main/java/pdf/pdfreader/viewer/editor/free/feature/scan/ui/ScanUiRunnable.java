/*
 * Runs one of three UI steps on a scan activity, chosen by kind. Kind 0 finishes a CameraActivity,
 * and kind 1 shows the overlay container of an ExtractSignCropActivity. Any other kind dismisses
 * the popup of an ImageAdjustActivity. Each branch first checks the activity's state through
 * WindowExtKt and does nothing if the check fails.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.view.View;
import android.widget.FrameLayout;

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ScanUiRunnable implements Runnable {

    public final int kind;

    public final BasePdfActivity target;

    public ScanUiRunnable(BasePdfActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        BasePdfActivity target = this.target;
        // kind decides the cast, so it must be paired with the matching activity class in the
        // constructor. A mismatch throws ClassCastException when run() executes.
        switch (this.kind) {
            case 0:
                int cameraDefaultIndex = CameraActivity.DEFAULT_INDEX;
                if (WindowExtKt.isActiveAndAlive((CameraActivity) target)) {
                    target.finish();
                }
                return;
            case 1:
                int signCropDefaultIndex = ExtractSignCropActivity.DEFAULT_INDEX;
                ExtractSignCropActivity signCropActivity = (ExtractSignCropActivity) target;
                if (WindowExtKt.isActiveAndAlive(signCropActivity)) {
                    ((FrameLayout) signCropActivity.getBinding().overlayBinding.container).setVisibility(View.VISIBLE);
                }
                return;
            default:
                ImageAdjustActivity activity = (ImageAdjustActivity) target;
                if (!WindowExtKt.isFinishingOrDestroyed(activity)) {
                    activity.dismissPopup();
                }
                return;
        }

    }
}
