package pdf.pdfreader.viewer.editor.free.pdfview;

import dialogs.GoToPageDialog;

import app.ads2.AnalyticsLogger;

import lib.zj.pdfeditor.ReaderView;

public final class ReaderPageListener implements GoToPageDialog.Listener {
    private final ReaderPreviewActivity activity;
    private final boolean enabled;

    public ReaderPageListener(ReaderPreviewActivity readerPreviewActivity, boolean z) {
        activity = readerPreviewActivity;
        enabled = z;
    }

    @Override
    public void onCancel() {
        AnalyticsLogger.logGoToPageCancel(activity, activity.previewEntity, enabled);
    }

    @Override
    public void onPageSelected(int i) {
        AnalyticsLogger.logGoToPageConfirm(activity, activity.previewEntity, enabled);
        ReaderView readerView = activity.readerView;
        if (readerView != null) {
            // Page numbers are 1-based, view indexes 0-based
            activity.readerView.setDisplayedViewIndex(i - 1);
        }
        activity.dismissDialog(activity.pageJumpDialog);
    }
}
