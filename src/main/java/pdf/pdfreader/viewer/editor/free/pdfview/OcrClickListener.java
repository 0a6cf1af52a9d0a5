/*
 * Opens the OCR page-selection screen for the current document when its view is clicked. The click
 * closes popups and logs an event. If the network is flagged unavailable it only shows a toast;
 * otherwise it waits for the activity's edit check. It then starts OCRSelectPDFPageActivity with
 * the preview entity, its path, the page tag and a page index.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.view.View;

import java.util.concurrent.ExecutorService;

import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.ReaderView;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity;

import app.analytics.EventLogger;
import callback.ResultCallback;
import app.ads2.ViewClickListener;

public final class OcrClickListener extends ViewClickListener {

    public final View view;
    public final ReaderPreviewActivity activity;

    public OcrClickListener(ReaderPreviewActivity outer, View view) {
        super();
        this.activity = outer;
        this.view = view;
    }

    @Override
    public final void onViewClick(View clickedView) {
        ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
        activity.dismissPopups();
        EventLogger.log(activity, kotlin.collections.i_2.k("LmkIdw==", "2VXmIc9i"), kotlin.collections.i_2.k("LmkIdwdwN3ABcAxlDHQ3YTZ0CXRXeDlfEGwwY2s=", "sYO9q50h"));
        if (activity.isNetworkUnavailable) {
            activity.showToast(clickedView.getResources().getString(R.string.network_un_available));
        } else {
            activity.runAfterEditCheck(new ResultCallback() {
                @Override
                public final void onResult(Object o) {
                    Boolean result = (Boolean) o;
                    // Without a preview entity there is no file to hand over, so the callback ends
                    // without opening anything.
                    if (activity.previewEntity != null) {
                        ReaderView pdfReaderView = activity.readerView;
                        // The page index falls back to the reader's displayed view index, or to 0
                        // when there is no reader view. A PageView given at construction overrides
                        // both: one whose getPage() returns 4 sends 4, whatever page is displayed.
                        int viewIndex = (pdfReaderView != null) ? pdfReaderView.getDisplayedViewIndex() : 0;
                        if (view instanceof PageView) {
                            viewIndex = ((PageView) view).getPage();
                        }
                        ReaderPdfApplication.getInstance().setSharedData(null);
                        PdfPreviewEntity fileEntity = activity.previewEntity;
                        String path = fileEntity.getPath();
                        String pageTag = activity.pageTag;
                        OCRSelectPDFPageActivity.Companion.start(activity, fileEntity, path, pageTag, viewIndex, 1);
                    }
                }
            });
        }
    }
}
