/*
 * Loads a signature image from a path with Glide once the activity is ready and turns the loaded
 * bitmap into a signature on the page. The g and i callbacks only clear the activity's
 * signatureLoading flag. The j callback gets the loaded resource and creates a new
 * SignatureImageView with the reader's color filter. If the sign info has path entries, the
 * signature is added at once; otherwise the bitmap is loaded into the view first, and
 * SignatureLoadCallback adds the signature when that finishes.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import lib.zj.pdfeditor.ReaderView;

import pdf.pdfreader.viewer.editor.free.observer.ReadyObserver;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignatureImageView;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;

public final class SignatureImageLoader implements ReadyObserver {
    public final SignPathActionInfo signInfo;
    public final String path;
    public final ReaderPreviewActivity activity;

    public SignatureImageLoader(ReaderPreviewActivity activity, String path, SignPathActionInfo signInfo) {
        this.activity = activity;
        this.path = path;
        this.signInfo = signInfo;
    }

    @Override
    public final void onReady() {
        ReaderPreviewActivity activity = this.activity;
        // No request is made once the activity is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        com.bumptech.glide.d_2 requestBuilder = com.bumptech.glide.b.c(activity).g(activity).h();
        requestBuilder.A = path;
        requestBuilder.D = true;
        requestBuilder.E(new R2.c_2() {
            @Override
            public final void g(Drawable errorDrawable) {
                kotlin.collections.i_2.k("BmVRZDByPHIEdgxlJ0EWdD12XHR5", "VekC8FKE");
                kotlin.collections.i_2.k("NWRUUzxnAmEVdRdlcG8bTDthUUMOZQZyCGQ=", "3bBpmeQz");
                // Only the flag is cleared; no view is created on this callback.
                activity.signatureLoading.set(false);
            }

            @Override
            public final void i(Drawable placeholder) {
                kotlin.collections.i_2.k("MGUpZFFyY3JSdg5lRUFVdDh2AXR5", "8BbH43PJ");
                kotlin.collections.i_2.k("NWRUUzxnAmEVdRdlcG8bTDthUUYDaQtlZA==", "fPyZwMeY");
                activity.signatureLoading.set(false);
            }

            @Override
            public final void j(Object resourceObj, S2.b transition) {
                // The resource is cast to Bitmap, so the request must produce a bitmap.
                Bitmap bitmap = (Bitmap) resourceObj;
                kotlin.collections.i_2.k("ZWUsZCdyCHJSdg5lRUFVdDh2AXR5", "cW7MBXfq");
                kotlin.collections.i_2.k("L2Q8UzhnJmFDdRVlEm9YUjRzB3UCYzVSLmFVeQ==", "M7NXQHIl");
                // The activity can close while the image loads, so its state is checked again
                // before any view is made.
                if (activity.isFinishing() || activity.isDestroyed() || activity.readerView == null) {
                    return;
                }
                // Each result replaces any signatureImageView the activity held before.
                activity.signatureImageView = new SignatureImageView(activity);
                activity.signatureImageView.setColorFilter(ReaderView.getColorFilter());
                SignPathActionInfo signInfo = SignatureImageLoader.this.signInfo;
                // A null info, a null list or an empty list all take the else branch.
                if (signInfo != null && signInfo.getSignPathInfoList() != null && !signInfo.getSignPathInfoList().isEmpty()) {
                    activity.signatureImageView.setSignPathInfo(signInfo);
                    ReaderPreviewActivity.addSignature(activity, signInfo, bitmap);
                } else {
                    // Path info is set without a refresh, and the bitmap is loaded into the view
                    // first; SignatureLoadCallback adds the signature later.
                    activity.signatureImageView.setSignPathInfoWithoutRefresh(signInfo);
                    activity.signatureImageView.loadBitmap(bitmap, new SignatureLoadCallback(SignatureImageLoader.this, bitmap));
                }
            }
        });
    }
}
