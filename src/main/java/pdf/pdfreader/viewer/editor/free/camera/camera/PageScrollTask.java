package pdf.pdfreader.viewer.editor.free.camera.camera;

import pdf.pdfreader.viewer.editor.free.feature.translate.MultiReaderFragment;
import pdf.pdfreader.viewer.editor.free.feature.translate.MultiReaderPageView;

/**
 * Posted by ZoomRestoreTask once the saved scale and page are set: the reader is busy while the
 * saved offset inside the page is restored, which starts when the page's view is laid out
 * (MultiReaderFragment.retryRestore tries again on the next frames).
 */
public final class PageScrollTask implements Runnable {
    /** The frames to wait at most for the page's view. */
    public static final int MAX_ATTEMPTS = 10;

    public final MultiReaderFragment fragment;
    public final MultiReaderPageView pageView;
    public final int targetPage;
    public final MultiReaderFragment.ReaderState state;
    public final int pageCount;

    public PageScrollTask(MultiReaderFragment fragment, MultiReaderPageView pageView, int targetPage, MultiReaderFragment.ReaderState state, int pageCount) {
        this.fragment = fragment;
        this.pageView = pageView;
        this.targetPage = targetPage;
        this.state = state;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        if (!fragment.isViewAvailable() || pageCount == 0) {
            return;
        }
        pageView.setBusy(true);
        MultiReaderFragment.retryRestore(MAX_ATTEMPTS, targetPage, 0, state, pageView, fragment);
    }
}
