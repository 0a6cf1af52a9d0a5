/*
 * Permission result callback for ReaderAIPreviewActivity. A grant opens the document with the
 * saved state kept from creation, and a denial hands over to onPermissionDenied.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import android.os.Bundle;

import pdf.pdfreader.viewer.editor.free.base.PermissionHelper;

public final class PreviewResultCallback implements PermissionHelper.PermissionCallback {
    public final ReaderAIPreviewActivity activity;
    public final Bundle savedState;

    public PreviewResultCallback(ReaderAIPreviewActivity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            this.activity.openDocument(this.savedState);
        } else {
            this.activity.onPermissionDenied();
        }
    }
}
