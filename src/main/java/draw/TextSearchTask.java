package draw;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.zj.pdfeditor.ReaderPDFCore;
import search.SearchResult;

/**
 * Looks for text page by page, in the background, from a start page in one direction, and hands
 * the first page that has it to onSearchResult on the main thread (null when no page has it). A
 * new search stops the one before.
 */
public abstract class TextSearchTask {
    private static final ExecutorService SEARCHER = Executors.newSingleThreadExecutor();

    private final ReaderPDFCore core;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int generation;

    public TextSearchTask(Context context, ReaderPDFCore core) {
        this.core = core;
    }

    /** The page found with its match boxes, or null when no page further on holds the text. */
    public abstract void onSearchResult(SearchResult result, boolean fromPageChange);

    /**
     * Searches from resultPage + direction, or from displayedPage when there is no result yet
     * (resultPage -1), towards the end (direction 1) or the start (-1).
     */
    public void start(final String text, final int direction, int displayedPage, int resultPage,
                      final boolean fromPageChange) {
        if (core == null || text == null || text.isEmpty()) {
            return;
        }
        final int searchGeneration = ++generation;
        final int startPage = resultPage == -1 ? displayedPage : resultPage + direction;
        SEARCHER.execute(new Runnable() {
            @Override
            public void run() {
                SearchResult found = null;
                int count = core.countPages();
                for (int page = startPage; page >= 0 && page < count; page += direction) {
                    if (searchGeneration != generation || core.isDestroyed()) {
                        return;
                    }
                    RectF[] boxes = core.searchPage(page, text);
                    if (boxes.length > 0) {
                        found = new SearchResult(text, page, boxes);
                        break;
                    }
                }
                final SearchResult result = found;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (searchGeneration == generation) {
                            onSearchResult(result, fromPageChange);
                        }
                    }
                });
            }
        });
    }

    /** Stops the search under way; its result is not handed on. */
    public void stop() {
        generation++;
    }
}
