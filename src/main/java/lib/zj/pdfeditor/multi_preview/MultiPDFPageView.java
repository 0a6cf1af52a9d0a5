package lib.zj.pdfeditor.multi_preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.zj.pdfeditor.ReaderPDFCore;

/**
 * One page of the multi-document reader (MultiReaderView, filled by MultiPreviewAdapter): the
 * global page it is bound to is drawn from the core of the document that holds it
 * ([core], its first global page [pageOffset]; looked up in the reader's DocumentCoreCache while
 * none was handed in). A page that failed shows a retry label that tells the listener its page;
 * while it draws it is busy and shows the loading mark.
 */
public class MultiPDFPageView extends FrameLayout {
    private static final ExecutorService DRAW = Executors.newSingleThreadExecutor();

    /** The reader's size when the view was made (the page's fallback size). */
    public final Point parentSize;
    public final ImageView pageImage;
    public final View loadingView;
    public final TextView retryView;

    /** The bound global page; -1 before setPage. */
    public int page = -1;
    public PointF pageSize;
    /** The zoom the adapter handed in with the page (PageInfo.scale), rounded. */
    public int scale = 1;
    public boolean isCurrent;
    public ReaderPDFCore core;
    public int pageOffset;

    private boolean pageSet;
    private boolean busy;
    private boolean drawn;
    private boolean errorState;
    private RetryClickListener retryListener;

    public MultiPDFPageView(Context context, Point parentSize) {
        super(context);
        this.parentSize = parentSize;
        setBackgroundColor(Color.WHITE);
        pageImage = new ImageView(context);
        pageImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(pageImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(context);
        loadingView = progress;
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retryView = new TextView(context);
        retryView.setText(pdf.pdfreader.viewer.editor.free.R.string.text_retry);
        retryView.setTextSize(16f);
        retryView.setTextColor(Color.DKGRAY);
        retryView.setVisibility(GONE);
        retryView.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetryClick(page);
            }
        });
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnRetryClickListener(RetryClickListener listener) {
        retryListener = listener;
    }

    /** This view may show [position]: it shows it already, or it is not drawing another page. */
    public boolean isBoundToPage(int position) {
        return page == position || !busy;
    }

    public boolean isPageSet() {
        return pageSet;
    }

    public boolean isBusy() {
        return busy;
    }

    /** [index] is the bound page and its picture is drawn (not failed). */
    public boolean isPageValid(int index) {
        return page == index && drawn && !errorState;
    }

    /** The core of the document holding the bound page; null while that document is not open. */
    public ReaderPDFCore getPDFCore() {
        if (core == null || core.isDestroyed()) {
            ViewParent parent = getParent();
            if (parent instanceof MultiReaderView && page >= 0) {
                DocumentCoreCache.CoreEntry entry = ((MultiReaderView) parent).coreCache.findEntry(page);
                if (entry != null && entry.core != null && !entry.core.isDestroyed()) {
                    core = entry.core;
                    pageOffset = entry.startPage;
                }
            }
        }
        return core != null && !core.isDestroyed() ? core : null;
    }

    /** A failed page shows the retry label instead of its picture. */
    public void setErrorState(boolean error) {
        errorState = error;
        retryView.setVisibility(error ? VISIBLE : GONE);
        pageImage.setVisibility(error ? INVISIBLE : VISIBLE);
        if (error) {
            loadingView.setVisibility(GONE);
        }
    }

    public void showLoading() {
        retryView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    /** Binds the global page [index] shown at [size] (the adapter's display size) and draws it. */
    public void setPage(int index, PointF size, float zoom, boolean current) {
        if (page != index) {
            drawn = false;
            core = null;
            pageImage.setImageBitmap(null);
        }
        page = index;
        pageSize = size;
        scale = Math.max(1, Math.round(zoom));
        isCurrent = current;
        pageSet = true;
        requestLayout();
        renderPage(false);
    }

    /** Draws the bound page at the view's size (again when [force]); nothing while it draws or its core is not open. */
    public void renderPage(boolean force) {
        if (busy || page < 0 || errorState || (drawn && !force)) {
            return;
        }
        final ReaderPDFCore pageCore = getPDFCore();
        int width = getWidth() > 0 ? getWidth() : (pageSize != null ? (int) pageSize.x : parentSize.x);
        int height = getHeight() > 0 ? getHeight() : (pageSize != null ? (int) pageSize.y : parentSize.y);
        if (pageCore == null || width <= 0 || height <= 0) {
            loadingView.setVisibility(VISIBLE);
            return;
        }
        busy = true;
        loadingView.setVisibility(VISIBLE);
        final int drawPage = page;
        final int local = page - pageOffset;
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        DRAW.execute(() -> {
            pageCore.drawPage(bitmap, local, width, height, 0, 0, width, height, null);
            post(() -> {
                busy = false;
                loadingView.setVisibility(GONE);
                if (drawPage == page) {
                    drawn = true;
                    pageImage.setImageBitmap(bitmap);
                } else {
                    renderPage(false);
                }
            });
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            drawn = false;
            renderPage(false);
        }
    }
}
