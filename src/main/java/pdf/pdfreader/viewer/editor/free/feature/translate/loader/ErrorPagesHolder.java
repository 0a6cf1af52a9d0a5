package pdf.pdfreader.viewer.editor.free.feature.translate.loader;

import lib.zj.pdfeditor.multi_preview.MultiPreviewAdapter;
import lib.zj.pdfeditor.multi_preview.MultiReaderView;
import lib.zj.pdfeditor.multi_preview.PageRangeVisitor;

/**
 * MultiDocLoader's componentHolder: holds the MultiReaderCoordinator whose pages fail. The marking
 * is copied from scoped.provider.ComponentHolder.markErrorPages, where R8 merged it with unrelated
 * SDK callbacks (naming that class would pull them all in).
 */
public final class ErrorPagesHolder {
    public final MultiReaderCoordinator target;

    public ErrorPagesHolder(MultiReaderCoordinator target) {
        this.target = target;
    }

    /** Marks every page in the range as failed (or not) and refreshes the reader. */
    public void addErrorPages(int start, int end, boolean error) {
        MultiReaderCoordinator coordinator = target;
        MultiReaderView readerView = coordinator.multiReaderView;
        MultiPreviewAdapter multiAdapter = readerView.getMultiAdapter();
        if (multiAdapter != null) {
            for (int page = Math.max(0, start); page <= end; page++) {
                multiAdapter.addErrPage(page, error);
            }
        }
        readerView.dispatch(new PageRangeVisitor(start, end, error));
        coordinator.notifyChanged();
    }
}
