/*
 * Puts a freshly rendered full-page bitmap into a MultiPageView after background work reports
 * success. onPostExecute shows the bitmap in entireView, recycles the bitmap it replaces and
 * stores the new one as entireBitmap. onCanceled shows or hides the loading indicator depending on
 * whether any entire bitmap exists yet.
 */
package lib.zj.pdfeditor.multi_preview;

import android.graphics.Bitmap;
import android.graphics.Point;

import debug.DebugLog;
import lib.zj.pdfeditor.BaseDebugFragment;
import lib.zj.pdfeditor.PageObserverFactory;

public final class ApplyBitmapTask extends BaseDebugFragment {
    public final MultiPageView view;
    public final Bitmap bitmap;

    public ApplyBitmapTask(MultiPageView multiPageView, PageObserverFactory pageObserverFactory, Bitmap bitmap2, Bitmap bitmap) {
        super(pageObserverFactory, bitmap2);
        this.view = multiPageView;
        this.bitmap = bitmap;
    }

    @Override
    public void onCanceled() {
        // With no entire bitmap there is nothing to show, so loading stays visible; otherwise the
        // earlier image remains and the indicator is hidden.
        if (view.entireBitmap == null) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        Boolean bool = (Boolean) result;

        DebugLog.trace();

        // The view must be attached, the result must be TRUE, the bitmap must not be recycled and
        // entireView must exist, or the image is left unchanged.
        if (view.isAttachedToWindow() && bool != null && bool
                && !bitmap.isRecycled() && view.entireView != null) {

            view.prepareEntire();

            view.entireView.setImageBitmap(bitmap);
            view.entireView.invalidate();

            if (view.entireBitmap != bitmap) {// 旧位图不再需要，回收
                // The same bitmap can arrive again, and recycling it then would destroy the image
                // now on screen, so only a different bitmap that is still alive is recycled.
                if (view.entireBitmap != null && !view.entireBitmap.isRecycled()) {
                    view.entireBitmap.recycle();
                }
                view.entireBitmap = bitmap;
            }
        }

        {
            Point point = MultiPageView.anchorPoint;
            // This block runs whether or not the bitmap was applied, so loading is always hidden
            // and onEntireDrawn is always called.
            view.hideLoading();
            view.onEntireDrawn();
        }
    }
}
