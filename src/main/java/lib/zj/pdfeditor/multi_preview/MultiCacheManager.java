package lib.zj.pdfeditor.multi_preview;

import android.content.Context;

import java.io.File;

import lib.zj.pdfeditor.ReaderPDFCore;

/**
 * The cache folder of one document's pages (dir/name): pages taken out of the document are
 * written there as PDFs of their own.
 */
public final class MultiCacheManager {
    private final File folder;
    private final int pageCount;

    public MultiCacheManager(Context context, File dir, String name, int pageCount) {
        this.folder = name == null || name.isEmpty() ? dir : new File(dir, name);
        this.pageCount = pageCount;
    }

    /**
     * Writes the pages startPage..endPage (0-based, both kept, within the page count) of srcPath to
     * a new PDF in the folder; null when they cannot be written.
     */
    public File extractPages(int startPage, int endPage, String srcPath) {
        int first = Math.max(0, startPage);
        int last = Math.min(endPage, pageCount - 1);
        if (srcPath == null || first > last || (!folder.isDirectory() && !folder.mkdirs())) {
            return null;
        }
        int[] pages = new int[last - first + 1];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = first + i + 1;
        }
        File out = new File(folder, "pages_" + (first + 1) + "_" + (last + 1) + ".pdf");
        int written = ReaderPDFCore.mergePdf(out.getPath(), new String[]{srcPath}, pages, null, null);
        return written > 0 ? out : null;
    }
}
