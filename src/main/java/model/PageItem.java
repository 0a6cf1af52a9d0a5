package model;

/**
 * The key of a page view in the reader: the page it shows. Two keys of one page are equal.
 * isActive is false once the view no longer holds its page.
 */
public final class PageItem {
    public final int pageIndex;
    public boolean isActive = true;

    public PageItem(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PageItem && ((PageItem) other).pageIndex == pageIndex;
    }

    @Override
    public int hashCode() {
        return pageIndex;
    }
}
