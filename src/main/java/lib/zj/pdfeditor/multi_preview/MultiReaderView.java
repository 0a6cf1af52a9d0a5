package lib.zj.pdfeditor.multi_preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.ReaderView;
import lib.zj.pdfeditor.TextChar;
import model.PageItem;

/**
 * The reader of the multi-document preview: a ReaderView over a MultiPreviewAdapter whose pages
 * come from several documents, each document's core held in coreCache. Written from its callers
 * (DocumentCoreCache, ViewResetRunnable, OrientationListener, the scroll handle, ComponentHolder,
 * DispatchRunnable2 kind 19) with only the members they use.
 */
public class MultiReaderView extends ReaderView {

    /** The cores of the documents shown; its loaded ranges refresh this view's pages. */
    public final DocumentCoreCache coreCache = new DocumentCoreCache();
    /** Pages loaded ahead of the visible one; OrientationListener sets it (landscape 2, portrait 5). */
    public int preloadCount = 5;
    /** A page request waits to run; ViewResetRunnable action 0 clears both. */
    public boolean requestPending;
    public Runnable pendingRequest;

    public MultiReaderView(Context context) {
        super(context);
        init();
    }

    public MultiReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        coreCache.readerView = this;
        getViewTreeObserver().addOnGlobalLayoutListener(new OrientationListener(this));
    }

    /** The adapter when it is a MultiPreviewAdapter, else null. */
    public MultiPreviewAdapter getMultiAdapter() {
        return adapter instanceof MultiPreviewAdapter ? (MultiPreviewAdapter) adapter : null;
    }

    /** Hands each page view that still holds its page to the visitor. */
    public void dispatch(PageVisitor visitor) {
        for (Map.Entry<PageItem, View> entry : new ArrayList<>(childViews.entrySet())) {
            if (entry.getKey().isActive) {
                visitor.visit(entry.getKey().pageIndex, entry.getValue());
            }
        }
    }

    /**
     * Binds the page's view again through the adapter. When the adapter makes a new view instead
     * of reusing this one, the old view is dropped and the next layout adds the new one. extra is
     * passed by callers as null and not used here.
     */
    public void refreshPage(int page, View view, Object extra) {
        if (adapter == null || view == null) {
            return;
        }
        View bound = adapter.getView(page, view, this);
        if (bound != view) {
            removeViewInLayout(view);
            childViews.remove(new PageItem(page));
            requestLayout();
        } else {
            view.invalidate();
        }
    }

    /** Binds every page view again. */
    public void refreshPages() {
        for (Map.Entry<PageItem, View> entry : new ArrayList<>(childViews.entrySet())) {
            refreshPage(entry.getKey().pageIndex, entry.getValue(), null);
        }
    }

    /** The page views the reader holds now, in layout order. */
    public List<View> getAllCacheViews() {
        return new ArrayList<>(childViews.values());
    }

    /** Looks up the view that shows a page; null while the page has none. */
    public final PageCache pageCache = new PageCache();

    public final class PageCache {
        public View getView(int page) {
            return childViews.get(new PageItem(page));
        }
    }

    /** Binds the page views of the inclusive range first..last again. */
    public void refreshPages(int first, int last) {
        for (Map.Entry<PageItem, View> entry : new ArrayList<>(childViews.entrySet())) {
            int page = entry.getKey().pageIndex;
            if (page >= first && page <= last) {
                refreshPage(page, entry.getValue(), null);
            }
        }
    }

    /**
     * Registers the file at path as the document holding the global pages start..end and opens
     * its core; callback runs on this view's thread once the core is ready (null if it failed).
     */
    public void loadDocument(String path, int start, int end, DocumentCoreCache.CoreCallback callback) {
        DocumentCoreCache.CoreEntry entry = coreCache.entries.get(path);
        if (entry == null) {
            entry = new DocumentCoreCache.CoreEntry(path, start, end);
            coreCache.entries.put(path, entry);
        }
        coreCache.moveToFront(entry);
        coreCache.requestCore(getContext(), entry, this::post, callback);
    }

    /** A part of a document that arrives in parts (MultiDocLoader): the file at path holds the pages start..end. */
    public void appendDocument(String path, int start, int end, DocumentCoreCache.CoreCallback callback) {
        loadDocument(path, start, end, callback);
    }

    /** The pages first..first+count-1 may have changed (a part arrived): they are laid out and bound again. */
    public void updatePages(int first, int count) {
        requestLayout();
        refreshPages(first, first + count - 1);
    }

    /** The text lines of a global page, from the core of the document that holds it; none while it is not open. */
    public TextChar[][] textLines(int page) {
        DocumentCoreCache.CoreEntry entry = coreCache.findEntry(page);
        ReaderPDFCore core = entry == null ? null : entry.core;
        if (core == null || core.isDestroyed()) {
            return new TextChar[0][];
        }
        return core.textLines(page - entry.startPage);
    }

    /** Zooms back to fit; DispatchRunnable2 then refreshes the children. */
    public void resetLayout() {
        resetScale();
    }

    /** The scroll handle shows only while the pages do not all fit on the screen. */
    public boolean canShowScrollHandle() {
        return canScroll();
    }
}
