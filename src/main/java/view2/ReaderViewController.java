/*
 * Contract for jumping to a page, getting and setting a float scroll position, and binding to a
 * PDFReaderView.
 */
package view2;

import lib.zj.pdfeditor.PDFReaderView;

public interface ReaderViewController {
    public void scrollToPage(int position);
    public float getCurrentPos();
    public void setScroll(float scroll);
    public void setupLayout(PDFReaderView pdfReaderViewswp);
}
