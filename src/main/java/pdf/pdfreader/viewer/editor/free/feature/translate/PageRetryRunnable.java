/*
 * Holds the page index, offset, reader state and page view so that a later run can call
 * MultiReaderFragment.retryRestore with them.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate;

public final class PageRetryRunnable implements Runnable {
    public final MultiReaderFragment fragment;
    public final int pageIndex;
    public final MultiReaderFragment.ReaderState readerState;
    public final int startIndex;
    public final int offset;
    public final MultiReaderPageView pageAdapter;

    public PageRetryRunnable(int startIndex, int offset, int pageIndex, MultiReaderFragment.ReaderState readerState, MultiReaderPageView pageAdapter, MultiReaderFragment fragment) {
        this.startIndex = startIndex;
        this.readerState = readerState;
        this.pageIndex = pageIndex;
        this.fragment = fragment;
        this.pageAdapter = pageAdapter;
        this.offset = offset;
    }

    @Override
    public final void run() {
        MultiReaderFragment multiReaderFragment = this.fragment;

        // If the fragment reports its view unavailable by run time, the runnable does nothing.
        if (multiReaderFragment.isViewAvailable()) {
            // startIndex is passed on increased by one.
            int nextPage = startIndex + 1;
            MultiReaderFragment.retryRestore(offset, pageIndex, nextPage, readerState, pageAdapter, multiReaderFragment);
        }
    }
}
