/*
 * Callback with two argument-less notifications: a page change and a layout reset.
 */
package view2;

public interface PageListener {
    public void onPageChanged();
    public void onLayoutReset();
}
