/*
 * Handles an edit action of a text-selection menu. Unless editing is blocked, it takes the
 * selection's start point, logs an analytics event and asks the activity to prepare text editing,
 * here through a DelayedEditCallback.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.graphics.PointF;
import android.view.View;

import app.analytics.EventLogger;
import app.preview.listeners.DelayedEditCallback;

import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.PageView;

public final class StartSelectionClickListener implements View.OnClickListener {
    public final ReaderPreviewActivity.SelectionMenuListener holder;
    public final PageView.SelectionHandler.MenuAction pageItem;

    public StartSelectionClickListener(ReaderPreviewActivity.SelectionMenuListener holder, PageView.SelectionHandler.MenuAction pageItem) {
        this.holder = holder;
        this.pageItem = pageItem;
    }

    @Override
    public final void onClick(View view) {
        ReaderPreviewActivity activity = holder.activity;
        PDFReaderView readerView = activity.readerView;

        // A blocked edit shows a toast and stops; no analytics event is sent.
        if (activity.isEditBlocked) {
            activity.showToast(view.getResources().getString(2131952013));
        } else {
            // startPoint stays null when the activity has no reader view.
            PointF startPoint = readerView != null ? readerView.getSelectRectStartPoint() : null;

            EventLogger.logEvent(holder.activity, kotlin.collections.i_2.k("LmkIdw==", "Ma7ZRjeA"), kotlin.collections.i_2.k("LmkIdwd0IHQEbyN1BF8gZDx0ImVKdBJjW2lRaw==", "72VS184Q"));

            // enterWithoutDelay turns the callback's final argument from 300 into 0.
            activity.prepareTextEdit(new DelayedEditCallback(this, pageItem, startPoint, activity.enterWithoutDelay ? 0 : 300));
        }
    }
}
