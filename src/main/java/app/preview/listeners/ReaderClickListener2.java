/*
 * Responds to a click by hiding the activity's overlay and then showing its toolbar; the view
 * passed to onClick is not used.
 */
package app.preview.listeners;

import android.view.View;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class ReaderClickListener2 implements View.OnClickListener {
    public final ReaderPreviewActivity activity;

    public ReaderClickListener2(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ReaderPreviewActivity activity = this.activity;
        activity.hideOverlay();
        activity.showToolbar();
    }
}
