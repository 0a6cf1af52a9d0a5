package search;

import android.graphics.RectF;

/** Where a search found its text: the page and the boxes of each match on it. */
public class SearchResult {
    /** The result shown now; page views highlight its boxes. */
    public static SearchResult current;

    public final String text;
    public final int pageNumber;
    public final RectF[] searchBoxes;

    public SearchResult(String text, int pageNumber, RectF[] searchBoxes) {
        this.text = text;
        this.pageNumber = pageNumber;
        this.searchBoxes = searchBoxes;
    }
}
