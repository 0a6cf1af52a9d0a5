/*
 * Handles a click that leaves selection mode if it is active. Otherwise, when the activity is not
 * busy, it runs a toggle check and then clears any highlight. Clearing resets highlightResult on
 * the reader view and calls clearHighlight on each visible PageView among its page views.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.view.View;

import java.util.Map;

import lib.zj.pdfeditor.PageView;

import callback.ResultCallback;
import app.ads2.ViewClickListener;
import pages.PageKey;

public final class ReaderPreviewToggleClickListener extends ViewClickListener {

    public final ReaderPreviewActivity activity;

    public ReaderPreviewToggleClickListener(ReaderPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View clickedView) {
        if (activity.inSelectionMode) {
            activity.exitSelectionMode();
        } else {
            // A busy activity shows its busy message, and the click ends without starting the
            // check.
            if (activity.isBusy) {
                activity.showBusyMessage();
                return;
            }
            ReaderPreviewActivity.runAfterToggleCheck(new ResultCallback() {
                @Override
                public final void onResult(Object o) {
                    Boolean result = (Boolean) o;
                    ReaderPreviewActivity.PreviewReaderView pdfReaderView = activity.readerView;
                    // Nothing is cleared when there is no reader view or no current highlight
                    // result, so repeated clicks do no page work.
                    if (pdfReaderView != null && pdfReaderView.highlightResult != null) {
                        pdfReaderView.highlightResult = null;
                        for (Map.Entry<PageKey, View> entry : pdfReaderView.pageViews.entrySet()) {
                            PageKey pageKey = entry.getKey();
                            // Only page views whose key is marked visible are cleared; the others
                            // keep whatever highlight they draw.
                            if (pageKey.visible) {
                                View pageView = entry.getValue();
                                if (pageView instanceof PageView) {
                                    ((PageView) pageView).clearHighlight();
                                }
                            }
                        }
                    }
                }
            }, activity, false);
        }
    }
}
