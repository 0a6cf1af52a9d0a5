/*
 * Handles the answer to a permission request made for a ReaderPreviewActivity$RefreshListener. A
 * tracker event is recorded only when permission was granted. The owner's activity then continues
 * through continueAfterPermission whether the request was granted or denied.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import common.Tracker;
import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;

public final class ActivityRefreshCallback implements BasePdfActivity.PermissionCallback {
    public final ReaderPreviewActivity$RefreshListener owner;

    public ActivityRefreshCallback(ReaderPreviewActivity$RefreshListener ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onResult(boolean isGranted) {
        if (isGranted) {
            Tracker.track(i_2.k("JGVCbTxzH2kObjoxYF8GYSJlRW8SdRdfDW8BZQ==", "jBWoioBG"));
        }
        owner.activity.continueAfterPermission();
    }
}
