/*
 * Supplies one MultiPDFPageView for each of pageCount positions to a list-style view. Each view is
 * sized from the PageSizeRepository's PageInfo when one exists, and from a 1:1.414 placeholder
 * otherwise. Error flags recorded with addErrPage are applied again on every getView. Retry clicks
 * from any page view are routed to the one listener set with setOnRetryClickListener.
 * onMoveToChild picks the position that getView marks as current, and loadAllPageSizeIfNeed fills
 * in missing sizes and reports the summed display size.
 */
package lib.zj.pdfeditor.multi_preview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import lib.zj.pdfeditor.PageSizeRepository;
import lib.zj.pdfeditor.ReaderPDFCore;
import pages.PageInfo;
import pagesize.PageSizeCallback;

public class MultiPreviewAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Fixed at construction; getCount returns it, so the list has exactly this many positions
     * whatever the repository holds.
     */
    private final int pageCount;
    private final PageSizeRepository repository = new PageSizeRepository();

    /**
     * Position last passed to onMoveToChild; getView passes isCurrent true to setPage only for
     * this position.
     */
    private int currentIndex = 0;
    private RetryClickListener onRetryClickListener;
    /**
     * Maps position to error flag; with no key, getView leaves the view's error state as it is.
     */
    private final HashMap<Integer, Boolean> errorPages = new HashMap<>();

    public MultiPreviewAdapter(Context context, List<ReaderPDFCore> coreList, int pageCount) {
        this.context = context;
        this.pageCount = pageCount;
    }

    /**
     * Overwrites any earlier flag; storing false differs from removeErrPage because getView will
     * then call setErrorState(false).
     */
    public void addErrPage(int position, boolean isErr) {
        errorPages.put(position, isErr);
    }

    public void clearAllErrPage() {
        errorPages.clear();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Returns null when no flag was recorded for the position.
     */
    public Boolean getErrPage(int id) {
        return errorPages.get(id);
    }

    @Override
    public Object getItem(int position) {
        // There is no item object; views are built from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position; // Item id matches position
    }

    /**
     * The single repository read by getView and written by refreshPageSize and
     * loadAllPageSizeIfNeed, so a size stored here is used on the next getView for that position.
     */
    public synchronized PageSizeRepository getRepository() {
        return repository;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MultiPDFPageView pageView;
        int preferredWidth;
        int preferredHeight;
        // A convertView that is not a MultiPDFPageView is never reused.
        if (convertView instanceof MultiPDFPageView) {
            MultiPDFPageView existing = (MultiPDFPageView) convertView;
            // 复用时执行核验，失败就重建
            if (existing.isBoundToPage(position)) {
                pageView = existing;
            } else {
                // 重建新 view
                preferredWidth = parent != null ? parent.getWidth() : 0;
                preferredHeight = parent != null ? parent.getHeight() : 0;
                // Before layout the parent reports 0, so the full display size is used instead;
                // for example an unlaid parent on a 1080x2340 display gives Point(1080, 2340).
                if (preferredWidth <= 0 || preferredHeight <= 0) {
                    preferredWidth = context.getResources().getDisplayMetrics().widthPixels;
                    preferredHeight = context.getResources().getDisplayMetrics().heightPixels;
                }
                pageView = new MultiPDFPageView(context, new Point(preferredWidth, preferredHeight));
            }
        } else {
            preferredWidth = parent != null ? parent.getWidth() : 0;
            preferredHeight = parent != null ? parent.getHeight() : 0;
            if (preferredWidth <= 0 || preferredHeight <= 0) {
                preferredWidth = context.getResources().getDisplayMetrics().widthPixels;
                preferredHeight = context.getResources().getDisplayMetrics().heightPixels;
            }
            pageView = new MultiPDFPageView(context, new Point(preferredWidth, preferredHeight));
        }
        // Installed on every call, replacing any earlier one on a reused view; it reads
        // onRetryClickListener at click time, so a listener set later applies without rebinding.
        pageView.setOnRetryClickListener(new RetryClickListener() {
            @Override
            public void onRetryClick(int position) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick(position);
                }
            }
        });

        PageInfo info = getRepository().getPageInfo(position);
        Objects.toString(convertView);
        Objects.toString(info);
        Objects.toString(pageView.getPDFCore());
        Boolean errPage = errorPages.get(position);
        pageView.isBoundToPage(position);

        if (errPage != null) {
            // 恢复该页已记录的错误状态
            pageView.setErrorState(errPage);
        }

        // A known size uses the repository's display size and scale directly.
        if (info != null) {
            boolean isCurrent = position == currentIndex;
            pageView.setPage(position, new PointF(info.displayWidth, info.displayHeight), info.scale, isCurrent);
        } else {
            // Only a view with no page yet gets the placeholder, so a reused view keeps its
            // earlier size; with defaultWidth 0 on a 1080-wide display it becomes 1080 x 1527
            // (1080 * 1.414 = 1527.12, truncated) at scale 1.0, not current.
            if (!pageView.isPageSet()) {
                // 尺寸未知时按 1:1.414 的比例占位
                int baseW = repository.defaultWidth > 0 ? repository.defaultWidth : context.getResources().getDisplayMetrics().widthPixels;
                int baseH = (int) (baseW * 1.414F);
                pageView.setPage(position, new PointF(baseW, baseH), 1.0F, false);
            }
        }

        return pageView;
    }

    public void loadAllPageSizeIfNeed(int maxLoadPageCount, PageSizeCallback sizeCallback) {
        int nowPageCount = getCount();
        // When the page count exceeds maxLoadPageCount nothing is stored and the callback is never
        // called.
        if (nowPageCount <= maxLoadPageCount) {
            int pageWidth = this.repository.defaultWidth;
            int pageHeight = this.repository.defaultHeight;
            // pageHeight only decides the fallback; the placeholder height is always 1.414 times
            // the width.
            if (pageWidth <= 0 || pageHeight <= 0) {
                pageWidth = context.getResources().getDisplayMetrics().widthPixels;
                pageHeight = context.getResources().getDisplayMetrics().heightPixels;
            }
            float defaultWidth = pageWidth;
            float defaultHeight = 1.414F * defaultWidth;
            // Totals are long so that summing many page sizes cannot overflow an int.
            long maxWidth = 0;
            long maxHeight = 0;

            for (int i = 0; i < nowPageCount; i++) {
                PageInfo info = this.repository.getPageInfo(i);
                // Pages with no info or a non-positive width or height get the placeholder stored,
                // so afterwards every page in range has a size.
                if (info == null || info.width <= 0.0F || info.height <= 0.0F) {
                    this.repository.setPageSize(i, new PointF(defaultWidth, defaultHeight));
                    info = this.repository.getPageInfo(i);
                }

                if (info != null) {
                    // The sums use the display size the repository derives after storing, not the
                    // raw placeholder numbers.
                    maxWidth += (long) info.displayWidth;
                    maxHeight += (long) info.displayHeight;
                } else {
                    maxWidth += (long) pageWidth;
                    maxHeight += (long) (int) defaultHeight;
                }
            }

            if (sizeCallback != null) {
                sizeCallback.onSizeLoaded(maxWidth, maxHeight);
            }
        }
    }

    /**
     * No data-set change is signalled, so the new current flag reaches a view only on its next
     * getView.
     */
    public void onMoveToChild(int i) {
        currentIndex = i;
    }

    public void refreshPageSize(int position, PointF pageSize) {
        repository.setPageSize(position, pageSize);
    }

    public void removeErrPage(int position) {
        // Afterwards getView no longer touches the error state of views at this position.
        errorPages.remove(Integer.valueOf(position));
    }

    public void setOnRetryClickListener(RetryClickListener listener) {
        this.onRetryClickListener = listener;
    }
}
