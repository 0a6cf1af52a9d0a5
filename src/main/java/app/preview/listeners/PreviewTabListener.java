/*
 * Holds the reader activity for the main tab view's click listener. ActivityInvokeCallback reads
 * its activity field when it runs a tool action.
 */
package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY1MainTabView;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class PreviewTabListener implements PreviewTestY1MainTabView.OnTestY1FirstTabViewClickListener {
    public final ReaderPreviewActivity activity;

    public PreviewTabListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }
}
