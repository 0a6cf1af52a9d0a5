package lib.zj.pdfeditor;

import android.graphics.PointF;

import java.util.HashMap;

import pages.PageInfo;

/**
 * The page sizes known so far, by page index. Each page is shown scaled to defaultWidth (when it
 * is set; otherwise at its own size), so its display size keeps the page's aspect ratio.
 */
public class PageSizeRepository {
    public int defaultWidth;
    public int defaultHeight;
    private final HashMap<Integer, PageInfo> pages = new HashMap<>();

    /** The page's sizes, or null while its size is not known. */
    public synchronized PageInfo getPageInfo(int position) {
        return pages.get(position);
    }

    public synchronized void setPageSize(int position, PointF size) {
        if (size == null) return;
        PageInfo info = new PageInfo();
        info.width = size.x;
        info.height = size.y;
        info.scale = defaultWidth > 0 && size.x > 0.0F ? defaultWidth / size.x : 1.0F;
        info.displayWidth = size.x * info.scale;
        info.displayHeight = size.y * info.scale;
        pages.put(position, info);
    }
}
