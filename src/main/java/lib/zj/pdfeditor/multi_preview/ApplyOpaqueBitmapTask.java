/*
 * Shows a successfully rendered full-page bitmap in a MultiPageView and clears the view's
 * background color. It returns early without touching the loading indicator when the view is
 * detached, the result is not TRUE, the bitmap is recycled or entireView is missing.
 */
package lib.zj.pdfeditor.multi_preview;

import android.graphics.Bitmap;

import debug.DebugLog;
import lib.zj.pdfeditor.BaseDebugFragment;
import lib.zj.pdfeditor.PageObserverFactory;

public final class ApplyOpaqueBitmapTask extends BaseDebugFragment {
   public final MultiPageView view;
   public final Bitmap bitmap;

    public ApplyOpaqueBitmapTask(MultiPageView multiPageView, PageObserverFactory pageObserverFactory, Bitmap bitmap2, Bitmap bitmap) {
        super(pageObserverFactory, bitmap2);

        this.view = multiPageView;
        this.bitmap = bitmap;
    }


    @Override
    public void onPostExecute(Object result) {
        Boolean bool = (Boolean) result;

        DebugLog.trace();
        if (!view.isAttachedToWindow()) {
            return;
        }

        if (bool == null || !bool) {
            return;
        }
        if (bitmap.isRecycled() || view.entireView == null) {
            return;
        }

        view.entireView.setImageBitmap(bitmap);
        view.entireView.invalidate();
        // Color 0 is fully transparent, so the view's own background stops painting behind the new
        // image.
        view.setBackgroundColor(0);

        // The old entireBitmap is recycled only when it is a different, still-live bitmap, so the
        // one just displayed is never recycled here.
        if (view.entireBitmap != bitmap) {
            if (view.entireBitmap != null && !view.entireBitmap.isRecycled()) {
                view.entireBitmap.recycle();
            }
            view.entireBitmap = bitmap;
        }
    }
}
