/*
 * Handles clicks on a CameraActivity, choosing the action by kind. Kind 0 sets isPreviewFrozen
 * before it asks the view model to capture, so the flag is already true when capture() runs. Any
 * other kind calls retake().
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.view.View;

public final class CameraClickListener implements View.OnClickListener {
    public final int kind;

    public final CameraActivity activity;

    public CameraClickListener(CameraActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CameraActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.isPreviewFrozen = true;
                activity.getViewModel().capture();
                return;
            default:
                int i = CameraActivity.DEFAULT_INDEX;
                activity.getViewModel().retake();
                return;
        }

    }
}
