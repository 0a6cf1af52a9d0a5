package lib.zj.pdfeditor.multi_preview;

import android.view.View;

/** Visits each page view that MultiReaderView.dispatch walks, with the page it shows. */
public interface PageVisitor {
    void visit(int index, View child);
}
