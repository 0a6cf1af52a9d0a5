package app.ui;

import android.view.View;

import kotlin.collections.i_2;

import analytics.AppOpenTracker;
import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class ContinueClickListener extends ViewClickListener {
    public final PreviewMenuSheet2 dialog;

    public final View view;

    public final PreviewEntityListener callback;
    public final PdfPreviewEntity preview;

    public ContinueClickListener(PreviewMenuSheet2 dialog, View view, PreviewEntityListener callback, PdfPreviewEntity preview) {
        this.dialog = dialog;
        this.view = view;
        this.callback = callback;
        this.preview = preview;
    }

    @Override
    public void onViewClick(final View view) {
        if (this.view != null) {
            if (this.view.getVisibility() == View.VISIBLE) {
                this.view.setVisibility(View.GONE);
                PrefsHelper.setFlag(dialog.getContext(), false);
            }
        }
        if (this.callback != null) {
            this.callback.onShare(this.preview);
        }
        dialog.cancel();
        register(i_2.k("", ""));
    }

    private void register(final String event) {
        AppOpenTracker.logEvent(event);
        AppOpenTracker.registerExtraKeys();
    }
}
