package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

import app.ui.SwitchTask;

public final class IntegerObserver implements androidx.lifecycle.C_2 {
    public final ReaderPreviewActivity activity;

    public IntegerObserver(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void k(Object obj) {
        // The value is posted as SwitchTask 16, so it is handled later on mainHandler's thread,
        // not inside this callback.
        this.activity.mainHandler.post(new SwitchTask(16, this, (Integer) obj));
    }
}
