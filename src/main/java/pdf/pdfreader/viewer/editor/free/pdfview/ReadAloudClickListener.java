/*
 * Handles the read-aloud item of the selection popup. When a document is open, it logs a click,
 * updates the activity's read-aloud state and starts text-to-speech for the current page through
 * the activity's TTS controller. It then tears down the page's selection. Because it extends
 * ViewClickListener, the work is done in onViewClick.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import app.analytics.EventLogger;
import app.ads2.ViewClickListener;
import kotlin.collections.i_2;
import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.PageView$SelectionPopup$ItemClick;
import pdf.pdfreader.viewer.editor.free.tts.TtsTriggerText;

public final class ReadAloudClickListener extends ViewClickListener {
    public final ReaderPreviewActivity$SelectionPopListener ownerHolder;
    public final String text;
    public final RectF bounds;
    public final PageView pageView;
    public final PageView$SelectionPopup$ItemClick pageHolder;

    public ReadAloudClickListener(ReaderPreviewActivity$SelectionPopListener ownerHolder, String text, RectF bounds, PageView pageView, PageView$SelectionPopup$ItemClick pageHolder) {
        this.ownerHolder = ownerHolder;
        this.text = text;
        this.bounds = bounds;
        this.pageView = pageView;
        this.pageHolder = pageHolder;
    }

    @Override
    public void onViewClick(View v) {
        // With no documentCore, nothing happens: no event is logged, speech does not start and the
        // selection stays in place.
        if (ownerHolder.activity.documentCore == null) {
            return;
        }
        String eventCategory = i_2.k("ImlVdw==", "C1VFA6fe");
        EventLogger.logEvent(
                ownerHolder.activity,
                eventCategory,
                i_2.k("LmkIdwd0IHQEbyN1BF8kaQpyM2FWXyxsB3VRXxtsDmNr", "h5xg1lEG")
        );
        // The read-aloud state is updated with false before speech is started.
        ReaderPreviewActivity.updateReadAloudState(ownerHolder.activity, false);

        // Speech gets a trigger built from the page and the selection bounds only when the text is
        // non-empty and the bounds are present. For example, text with null bounds takes the else
        // branch and passes null as the trigger.
        if (!TextUtils.isEmpty(text) && bounds != null) {
            ownerHolder.activity.getTtsController()
                    .start(ownerHolder.activity, ownerHolder.activity.documentInfo, pageView.getPage(), new TtsTriggerText(pageView.getPage(), bounds), ownerHolder.activity.ttsCallback);
        } else {
            ownerHolder.activity.getTtsController()
                    .start(ownerHolder.activity, ownerHolder.activity.documentInfo, pageView.getPage(), null, ownerHolder.activity.ttsCallback);
        }

        // The parent is taken from the popup holder, not from pageView.getParent(), and is reset
        // only if it is a PDFReaderView.
        ViewParent parent = pageHolder.parent;
        if (parent instanceof PDFReaderView) {
            ((PDFReaderView) parent).resetSelection();
        }

        // The selection info and mode are nulled before refreshSelectState and clearSelection, the
        // same order CopyTextClickListener uses.
        pageHolder.holder.pageView.selectionInfo = null;
        pageHolder.holder.pageView.selectPopMode = null;
        PageView pv = pageHolder.holder.pageView;
        pv.refreshSelectState();
        pv.clearSelection();
    }
}
