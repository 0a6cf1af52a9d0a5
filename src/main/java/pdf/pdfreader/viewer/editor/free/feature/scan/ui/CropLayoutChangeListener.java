/*
 * Keeps the camera grid and the overlay above it in step with the camera preview each time the
 * observed view is laid out. onLayoutChange reads the preview size into the activity's previewSize
 * field and asks the activity to update its layout. Then, only when a size exists, it posts two
 * tasks to the grid view: fitGrid hands the stored size to the grid, and fitOverlay sizes the
 * overlay and afterwards marks the scan ready. Both tasks run after this callback returns, so they
 * read the grid's width and height after the current layout.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.util.Size;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads2.AppConfig2;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView;

public final class CropLayoutChangeListener implements View.OnLayoutChangeListener {
    public final BaseScanCameraActivity activity;

    public CropLayoutChangeListener(BaseScanCameraActivity baseScanCameraActivity) {
        this.activity = baseScanCameraActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int scanMode = BaseScanCameraActivity.SCAN_MODE_DEFAULT;
        BaseScanCameraActivity baseScanCameraActivity = this.activity;
        Size s = baseScanCameraActivity.getCameraView().getPreviewSize();
        // Stored before updatePreviewLayout runs and before the posted fitGrid reads it back, so
        // both see this pass's size, including null when the camera reports none yet.
        baseScanCameraActivity.previewSize = s;
        baseScanCameraActivity.updatePreviewLayout();
        if (s != null) {
            CameraGridView previewView = baseScanCameraActivity.getGridView();
            if (previewView != null) {
                // Posting queues the work on the UI thread behind the current layout pass; calling
                // it directly here could read the grid's sizes from before this layout.
                previewView.post(() -> fitGrid(previewView, baseScanCameraActivity));
            }
            CameraGridView sizedView = baseScanCameraActivity.getGridView();
            if (sizedView != null) {
                // The captured s is passed on rather than read again from the activity, so the
                // overlay uses exactly the size seen in this callback.
                sizedView.post(() -> fitOverlay(s, sizedView, baseScanCameraActivity));
            }
        }
    }

    /** app.dispatch4.DispatchRunnable kind 22, copied: the grid takes the preview's size. */
    static void fitGrid(CameraGridView cgv, BaseScanCameraActivity s) {
        // A GONE grid is skipped; visible and invisible grids take the size. A null previewSize
        // leaves the grid unchanged, and any exception is caught so the posted task ends quietly.
        if (cgv.getVisibility() == View.VISIBLE || cgv.getVisibility() == View.INVISIBLE) {
            try {
                kotlin.collections.i_2.k("DUNU", "iOAwLTAY");
                kotlin.collections.i_2.k("ZTIAOGs-Uj5fPls-bj5LPmpzUHRCZxVpLyAZaSxl", "z64iKjVb");
                String tag = AppConfig2.decodedKey;
                Size size = s.previewSize;
                if (size != null) {
                    cgv.setCameraPreviewSize(size);
                }
            } catch (Exception e) {
                kotlin.collections.i_2.k("AUNU", "2cSDwRBX");
                e.getMessage();
                String tag = AppConfig2.decodedKey;
            }
        }
    }

    /**
     * app.listeners.BackgroundTaskRunnable kind 9, copied (with the UI action it posts, kind 11 of
     * app.progress.UiActionRunnable): until the scan is ready, the overlay takes the height the
     * preview fills within the grid's width; then the scan is ready.
     */
    static void fitOverlay(Size size, CameraGridView grid, BaseScanCameraActivity activity) {
        int w = grid.getWidth();
        int h = grid.getHeight();
        // ratio is the grid's width over its height, while outRatio takes the preview's sides in
        // the opposite order, height over width. A grid height of 0 makes ratio infinite, or NaN
        // when the width is also 0, so the test below fails and h stays 0.
        float ratio = 1.0f * w / h;
        float outRatio = 1.0f * size.getHeight() / size.getWidth();
        // Only a preview whose outRatio exceeds the grid's ratio shrinks h. For example, a
        // 1080x1920 grid gives ratio 0.5625 and a 1440x1080 preview gives outRatio 0.75, so h
        // becomes (int)(1080 / 0.75) = 1440; a 1920x1080 preview gives 0.5625 and keeps the full
        // 1920.
        if (outRatio > ratio) {
            h = (int) (w / outRatio);
        }
        // The overlay is resized only while scanReady is false; once the posted action sets it,
        // later layout passes leave the overlay height alone.
        if (!activity.scanReady) {
            View view = activity.getOverlayView();
            if (view != null) {
                // The cast requires the overlay's parent to be a ConstraintLayout; params of any
                // other type throw ClassCastException here.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                lp.height = h;
                view.setLayoutParams(lp);
                // Posted after the new params are set, so scanReady flips and refreshCaptureState
                // runs only after the height change has been queued.
                view.post(() -> {
                    activity.scanReady = true;
                    activity.refreshCaptureState();
                });
            }
        }
    }
}
