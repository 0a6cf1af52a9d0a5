/*
 * Renders one PDF page into a thumbnail bitmap of a requested width, saves it under the activity's
 * thumbnail key and posts the result to the main thread. It does nothing when the core or reader
 * view is gone, when the activity is finishing or destroyed, when there is no key, or when a
 * thumbnail already exists and overwrite is false. Page sizes come from the adapter's repository;
 * on a miss they are read from the core and cached there. Exceptions go to the listener's onError
 * instead of being thrown.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.Objects;

import lib.zj.pdfeditor.PDFPageAdapter;
import lib.zj.pdfeditor.ReaderPDFCore;

import thumbnail.LoadListener;
import thumbnail.ThumbnailFiles;
import thumbnail.ThumbnailRequester;

import pages.PageInfo;

public final class PageBitmapRenderer implements ThumbnailRequester {
    public final ReaderPreviewActivity activity;

    public PageBitmapRenderer(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void load(final int pageIndex, final int width, int ignoredHeight, ImageView imageView, LoadListener loadListener, boolean overwrite) {
        if (activity.pdfCore == null || activity.readerView == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            if (TextUtils.isEmpty(activity.thumbnailKey)) {
                return;
            }

            // Without overwrite, an existing file is kept and the listener is never called.
            if (!overwrite && ThumbnailFiles.thumbnailExists(pageIndex, activity.thumbnailKey)) {
                return;
            }

            if (overwrite) {
                // The old file is deleted first, so the save below replaces it.
                ThumbnailFiles.deleteThumbnail(pageIndex, activity.thumbnailKey);
            }
            float pageHeight;
            int readFromCache;
            PageInfo pageInfo = ((PDFPageAdapter) activity.readerView.getAdapter()).getRepository().getPageInfo(pageIndex);
            if (pageInfo == null) {
                PointF pageSize = activity.pdfCore.getPageSize(pageIndex);
                ((PDFPageAdapter) activity.readerView.getAdapter()).getRepository().setPageSize(pageIndex, pageSize);
                readFromCache = (int) pageSize.x;
                pageHeight = pageSize.y;

            } else {
                readFromCache = (int) pageInfo.width;
                pageHeight = pageInfo.height;
            }
            int scaledWidth = width;
            // Scale the page height to the requested thumbnail width
            int scaledHeight = (int) ((int) pageHeight * (scaledWidth * 1.0f / readFromCache));
            Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            ReaderPDFCore core = activity.pdfCore;
            Objects.requireNonNull(core);
            // Draws the whole page, scaled, into the full bitmap from origin 0,0.
            core.drawPage(bitmap, pageIndex, scaledWidth, scaledHeight, 0, 0, scaledWidth, scaledHeight, new ReaderPDFCore.Cookie());
            ThumbnailFiles.saveBitmap(activity.thumbnailKey, bitmap, pageIndex);
            // Rendering and saving run on the calling thread; only the view update is posted to
            // the main handler.
            activity.mainHandler.post(new PageBitmapPostTask(imageView, pageIndex, bitmap, loadListener, overwrite));

        } catch (Exception e) {
            loadListener.onError(e);
        }
    }
}
