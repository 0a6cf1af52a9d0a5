/*
 * Applies a rendered patch bitmap to a MultiPageView's patchView and lays the patch out over the
 * page area it covers. The result is used only if the view is attached, the render returned TRUE,
 * the bitmap is alive and pendingPatchArea still equals this task's bounds. Once a newer request
 * changes pendingPatchArea, results from older tasks are dropped.
 */
package lib.zj.pdfeditor.multi_preview;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import debug.DebugLog;
import lib.zj.pdfeditor.BaseDebugFragment;
import lib.zj.pdfeditor.PageObserverFactory;

public final class ApplyPageBitmapTask extends BaseDebugFragment {
    public final MultiPageView view;
    public final Bitmap bitmap;
    public final Rect bounds;
    public final Point offset;

    public ApplyPageBitmapTask(MultiPageView multiPageView, PageObserverFactory pageObserverFactory, Bitmap bitmap2, Bitmap bitmap, Rect rect, Point point) {
        super(pageObserverFactory, bitmap2);

        this.view = multiPageView;
        this.bitmap = bitmap;
        this.bounds = rect;
        this.offset = point;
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

        // 仅当待绘区域仍是本次请求的区域时才应用
        if (bitmap.isRecycled() || view.patchView == null || view.pendingPatchArea == null || !view.pendingPatchArea.equals(bounds)) {
            return;
        }

        // The offset point is stored as patchViewSize and bounds as patchArea before layout, which
        // then places patchView exactly on the rendered rectangle.
        view.patchViewSize = offset;
        view.patchArea = bounds;
        view.patchView.setImageBitmap(bitmap);
        view.patchView.invalidate();

        view.patchView.layout(view.patchArea.left, view.patchArea.top, view.patchArea.right, view.patchArea.bottom);

        // The replaced patch bitmap is recycled only when it differs from this one and is still
        // alive.
        if (view.patchBitmap != bitmap) {
            if (view.patchBitmap != null && !view.patchBitmap.isRecycled()) {
                view.patchBitmap.recycle();
            }
            view.patchBitmap = bitmap;
        }
    }
}
