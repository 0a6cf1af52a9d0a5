package lib.zj.pdfeditor;

/**
 * A page view's text-selection pop-up, under the binary name its item listeners import: it holds
 * the page view whose selection the pop-up's buttons mark up. No page view creates one yet.
 */
public final class PageView$SelectionPopup {
    public final PageView pageView;

    public PageView$SelectionPopup(PageView pageView) {
        this.pageView = pageView;
    }
}
