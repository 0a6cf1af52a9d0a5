/*
 * Serves two unrelated jobs, chosen by mode. For mode 0 it performs the SubscriptionSKUGroup
 * overlap check and posts a ConstraintIdRunnable. For any other mode it keeps a scan camera's
 * preview and capture sizes in step with the height of the view whose layout changed. The target
 * field is typed KeyEvent.Callback because both Activity and View implement that interface, so one
 * field can hold either the scan activity or the SKU group. Each branch casts target to the type
 * it expects, so the mode must match what was passed in.
 */
package app.billing.layout;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import camerasize.FrameSize;
import app.util.ContextUtils;

import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController;
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView;
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity;

public final class MultiModeLayoutListener implements View.OnLayoutChangeListener {
    public final KeyEvent.Callback target;
    /**
     * In camera mode anchorView must be the CameraView and previewView supplies the width; in SKU
     * mode they are the title label and the view it gets centered on.
     */
    public final View anchorView, previewView;
    public final int mode;

    @Override
    public final void onLayoutChange(
            View view, int left, int top,
            int right, int bot, int oldLeft,
            int oldTop, int oldRight, int oldBot) {
        switch (mode) {
            default:
                int scanVersion = BaseScanCameraActivity.VERSION;
                int oldHeight = oldBot - oldTop;
                int previewHeight = bot - top;
                // oldHeight > 0 skips the first layout, where the old bounds are all zero: a
                // change from 0 to 1200 is ignored, while 1200 to 1000 triggers a resize.
                if (oldHeight != previewHeight && oldHeight > 0) {
                    BaseScanCameraActivity activity = (BaseScanCameraActivity) target;
                    // No resizing happens while scanning is off or the camera is paused.
                    if (activity.scanEnabled && !activity.isCameraPaused()) {
                        CameraPreviewController controller = activity.getCameraController();
                        int previewWidth = previewView.getWidth();
                        CameraView cameraView = (CameraView) anchorView;
                        // The new size pairs previewView's current width with the changed view's
                        // new height; the controller and the camera view each get their own
                        // FrameSize with equal values.
                        controller.captureSize = new FrameSize(previewWidth, previewHeight);
                        cameraView.setUserSeePreviewSize(new FrameSize(previewWidth, previewHeight));
                        // requestLayout makes the CameraView measure again using the new preview
                        // size.
                        cameraView.requestLayout();
                    }
                }
                break;
            case 0:
                SubscriptionSKUGroup skuGroup = (SubscriptionSKUGroup) target;
                if (!skuGroup.alignmentApplied) {
                    Context context = skuGroup.getContext();
                    boolean rtl = ContextUtils.isRtl(context, context, "P2UZQzduLGUMdHsuWi4p", "V8PvSmwc");
                    TextView titleLabel = (TextView) anchorView;
                    // Same LTR/RTL overlap rule as the other SKU listeners, measured against the
                    // title label's left and right edges.
                    if (rtl || right <= titleLabel.getLeft() || titleLabel.getLeft() <= 0) {
                        Context context1 = skuGroup.getContext();
                        if (!ContextUtils.isRtl(context1, context1, "M2VEQzpuGGUZdE0ufi4p", "KTFWcZNZ")
                                || left >= titleLabel.getRight() || titleLabel.getRight() <= 0) {
                            return;
                        }
                    }
                    // The flag is set before posting so that later layout passes skip the check.
                    skuGroup.alignmentApplied = true;
                    view.post(new ConstraintIdRunnable(titleLabel, (TextView) previewView, 1));
                }
        }
    }

    public MultiModeLayoutListener(
            KeyEvent.Callback target, View anchorView,
            View previewView, int mode) {
        this.mode = mode;
        this.target = target;
        this.anchorView = anchorView;
        this.previewView = previewView;
    }
}
