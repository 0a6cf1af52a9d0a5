/*
 * Handles the edit action of a text-selection menu. Unless editing is blocked, it reads the
 * selection rectangle's start point, logs an analytics event and asks the activity to prepare text
 * editing through an EditTextModeCallback.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.graphics.PointF;
import android.view.View;

import app.analytics.EventLogger;
import app.preview.listeners.EditTextModeCallback;

import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.PageView;

public final class StartSelectionAltClickListener implements View.OnClickListener {
    public final ReaderPreviewActivity.SelectionMenuListener holder;
    public final PageView.SelectionHandler.MenuAction pageItem;

    public StartSelectionAltClickListener(ReaderPreviewActivity.SelectionMenuListener holder, PageView.SelectionHandler.MenuAction pageItem) {
        this.holder = holder;
        this.pageItem = pageItem;
    }

    @Override
    public final void onClick(View view) {
        ReaderPreviewActivity activity = holder.activity;
        PDFReaderView readerView = activity.readerView;

        // When editing is blocked, only a toast appears; no event is logged and no edit is
        // prepared.
        if (activity.isEditBlocked) {
            activity.showToast(view.getResources().getString(2131952013));
        } else {
            // Without a reader view, startPoint is null and is passed to the callback as is.
            PointF startPoint = readerView != null ? readerView.getSelectRectStartPoint() : null;

            EventLogger.logEvent(holder.activity, kotlin.collections.i_2.k("LmkIdw==", "QIKpi0hC"), kotlin.collections.i_2.k("FWkxdxZ0LXRHbxd1Ql9TZDh0HGUIdA9jJ2lSaw==", "q1cTIUrF"));

            // The last callback argument is 0 when enterWithoutDelay is set, otherwise 300.
            activity.prepareTextEdit(new EditTextModeCallback(this, pageItem, startPoint, activity.enterWithoutDelay ? 0 : 300));
        }
    }
}
