package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.util.Size;
import android.view.View;

import sizing.SizeTask;
import tasks.ViewTask;

/**
 * On every layout change, reads the camera preview size, stores it and updates the preview layout.
 * previewSize may be stored as null, and the layout update still runs in that case.
 */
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
        baseScanCameraActivity.previewSize = s;
        baseScanCameraActivity.updatePreviewLayout();
        // The follow-up tasks are posted only once a size is known. Posting runs them after the
        // current layout pass. The preview view is fetched again for each post, and each post is
        // skipped if the view is null.
        if (s != null) {
            View previewView = baseScanCameraActivity.getPreviewView();
            if (previewView != null) {
                previewView.post(new ViewTask(22, previewView, baseScanCameraActivity));
            }
            View sizedView = baseScanCameraActivity.getPreviewView();
            if (sizedView != null) {
                sizedView.post(new SizeTask(9, s, sizedView, baseScanCameraActivity));
            }
        }
    }
}
