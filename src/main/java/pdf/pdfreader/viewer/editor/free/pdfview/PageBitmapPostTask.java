/*
 * Main-thread task that puts a rendered page bitmap into an ImageView and then reports completion
 * to the listener.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import thumbnail.LoadListener;

public final class PageBitmapPostTask implements Runnable {
    public final LoadListener listener;
    public final boolean reload;
    public final Bitmap bitmap;
    public final int pageIndex;
    public final ImageView view;

    public PageBitmapPostTask(ImageView v, int index, Bitmap bmp, LoadListener lst, boolean flag) {
        this.view = v;
        this.pageIndex = index;
        this.bitmap = bmp;
        this.listener = lst;
        this.reload = flag;
    }

    @Override
    public final void run() {
        int index = pageIndex;
        ImageView view = this.view;
        // The view's tag holds the page index it currently shows. If the view now shows another
        // page, the bitmap is not set, but the listener is still notified. The tag must be a
        // non-null Integer, or the unboxing throws.
        if (view != null && ((Integer) view.getTag()).intValue() == index) {
            view.setImageBitmap(bitmap);
        }
        listener.onLoaded(index, reload);
    }
}
