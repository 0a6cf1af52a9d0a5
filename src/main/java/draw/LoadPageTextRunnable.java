package draw;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.TextChar;

/**
 * Reads how much text a page holds and tells the reading screen by the broadcast
 * ACTION_EXTRACT_TXT_END, with the page (pageNum) and its count of characters (txtSize).
 */
public final class LoadPageTextRunnable implements Runnable {
    private final PageView view;
    private final int page;

    public LoadPageTextRunnable(PageView view, int page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public void run() {
        if (!(view instanceof PDFPageView) || view.appContext == null) {
            return;
        }
        int size = 0;
        for (TextChar[] line : ((PDFPageView) view).core.textLines(page)) {
            for (TextChar c : line) {
                if (!Character.isWhitespace(c.c)) {
                    size++;
                }
            }
        }
        Intent intent = new Intent("ACTION_EXTRACT_TXT_END");
        intent.putExtra("txtSize", size);
        intent.putExtra("pageNum", page);
        LocalBroadcastManager.getInstance(view.appContext).sendBroadcast(intent);
    }
}
