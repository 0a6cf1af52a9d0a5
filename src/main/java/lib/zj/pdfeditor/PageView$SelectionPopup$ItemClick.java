package lib.zj.pdfeditor;

/**
 * A button of the text-selection pop-up, under the binary name its click listeners import: it
 * holds the pop-up whose page view the click marks up.
 */
public final class PageView$SelectionPopup$ItemClick {
    public final PageView$SelectionPopup holder;

    public PageView$SelectionPopup$ItemClick(PageView$SelectionPopup holder) {
        this.holder = holder;
    }
}
