/*
 * Handles the copy item of the page's selection popup. After logging a click, it hides the popup
 * and copies the page's selected text to the clipboard. It then clears state in one of two ways,
 * chosen by the popup mode. Both paths end by reporting an edit event through
 * ReaderPreviewActivity.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.view.View;
import android.view.ViewParent;

import app.analytics.EventLogger;
import kotlin.collections.i_2;
import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.PageView$SelectionPopup$ItemClick;
import lib.zj.pdfeditor.model.AnalyticsEvent;

public final class CopyTextClickListener implements View.OnClickListener {
    public final ReaderPreviewActivity$SelectionPopListener ownerHolder;
    public final PageView$SelectionPopup$ItemClick pageHolder;

    public CopyTextClickListener(ReaderPreviewActivity$SelectionPopListener ownerHolder, PageView$SelectionPopup$ItemClick pageHolder) {
        this.ownerHolder = ownerHolder;
        this.pageHolder = pageHolder;
    }

    @Override
    public void onClick(View v) {
        String eventCategory = i_2.k("LmkIdw==", "lWgaywCp");
        EventLogger.logEvent(
                ownerHolder.activity,
                eventCategory,
                i_2.k("LmkIdwd0IHQEbyN1BF8mbyV5CWNeaS5r", "orFMUSZr")
        );

        PageView pageView = pageHolder.holder.pageView;
        pageView.hideSelectPop();

        // Only the Annot_After_Select mode clears just the selected annotation. Every other mode,
        // including a null mode, takes the else branch and tears down the whole text selection.
        if (pageView.selectPopMode == PageView.SelectPopMode.Annot_After_Select) {
            PageView.copyToClipboard(pageView, pageView.getSelectText());
            pageView.setSelectedAnnot(null);
            pageView.trackEvent(AnalyticsEvent.COPY_DELETE_CLICK_COPY);
        } else {
            PageView.copyToClipboard(pageView, pageView.getSelectText());
            pageView.clearSelection();
            // The reader view keeps its own selecting flag and selection rectangle, so these are
            // reset too. A parent that is not a PDFReaderView skips this step.
            ViewParent parent = pageView.getParent();
            if (parent instanceof PDFReaderView) {
                PDFReaderView readerView = (PDFReaderView) parent;
                readerView.selecting = false;
                readerView.selectionRect.setEmpty();
                readerView.resetSelection();
            }
            // The info and the mode are nulled before refreshSelectState, so the refresh runs
            // against the emptied selection state.
            pageView.selectionInfo = null;
            pageView.selectPopMode = null;
            pageView.refreshSelectState();
            pageView.trackEvent(AnalyticsEvent.SELECT_POP_CLICK_COPY);
        }

        // This report runs after either branch, so both copy paths send the same edit event.
        String key = i_2.k("N29CZQplCGl0", "B6UBy2Qy");
        String value = i_2.k("O28fZQdhNm5v", "oCtnex0b");
        ReaderPreviewActivity.reportEditEvent(key, value);
    }
}
