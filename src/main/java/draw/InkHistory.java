package draw;

import java.util.ArrayList;
import java.util.HashMap;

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

    /** The page's strokes, made on first use. */
    public static synchronized ArrayList<InkPath> getPaths(int page) {
        ArrayList<InkPath> paths = pathMap.get(page);
        if (paths == null) {
            paths = new ArrayList<>();
            pathMap.put(page, paths);
        }
        return paths;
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
    }
}
