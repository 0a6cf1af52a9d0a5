/*
 * Finds the child showing pageNumber and, if it is a MultiPDFPageView, zooms it to pageInfo.zoom
 * around the point (pageInfo.x, pageInfo.y). Children with other indices or of other types are
 * left as they are.
 */
package lib.zj.pdfeditor.multi_preview;

import android.graphics.PointF;
import android.view.View;

import model.PageInfo;

/**
 * 根据锚点重定位：按指定比例和坐标缩放目标页
 */
public final class PageCoordinateVisitor implements PageVisitor {
    public final int pageNumber;
    public final PageInfo pageInfo;

    public PageCoordinateVisitor(int pageNumber, PageInfo pageInfo) {
        this.pageNumber = pageNumber;
        this.pageInfo = pageInfo;
    }

    @Override
    public void visit(int index, View child) {
        if (pageNumber == index && child instanceof MultiPDFPageView) {
                final MultiPDFPageView mpdfPageView = (MultiPDFPageView) child;
                final PointF pt = new PointF(pageInfo.x, pageInfo.y);
                mpdfPageView.zoomTo(pageInfo.zoom, pt);
            }
    }
}
