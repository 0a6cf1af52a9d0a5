/*
 * Plain mutable holder pairing a page's index with its title.
 */
package model;

public final class PageInfo {
    public int pageIndex;
    public String title;
}
