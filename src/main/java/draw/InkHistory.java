package draw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import model.InkPath;

/**
 * The ink drawn on the open document and not yet saved, page by page, and the strokes taken back
 * by undo (redoMap), which redo puts back. Cleared when the ink is saved or dropped.
 */
public final class InkHistory {
    public static final HashMap<Integer, ArrayList<InkPath>> pathMap = new HashMap<>();
    public static final HashMap<Integer, ArrayList<InkPath>> redoMap = new HashMap<>();

    private InkHistory() {
    }

    /** The page's strokes, made on first use: for a page that is drawn on. */
    public static synchronized ArrayList<InkPath> getPaths(int page) {
        ArrayList<InkPath> paths = pathMap.get(page);
        if (paths == null) {
            paths = new ArrayList<>();
            pathMap.put(page, paths);
        }
        return paths;
    }

    /**
     * The page's strokes, to read: a page without ink gets no entry, so pathMap lists only the
     * pages drawn on (the reader refreshes the view of each).
     */
    public static synchronized List<InkPath> readPaths(int page) {
        ArrayList<InkPath> paths = pathMap.get(page);
        return paths != null ? paths : Collections.<InkPath>emptyList();
    }

    /** Drops the page's strokes and its entry. */
    public static synchronized void clearPaths(int page) {
        pathMap.remove(page);
    }

    public static synchronized ArrayList<InkPath> getRedoPaths(int page) {
        ArrayList<InkPath> paths = redoMap.get(page);
        if (paths == null) {
            paths = new ArrayList<>();
            redoMap.put(page, paths);
        }
        return paths;
    }

    /** Drops the strokes of every page; pages without strokes leave pathMap empty. */
    public static synchronized void clear() {
        pathMap.clear();
        redoMap.clear();
    }
}
