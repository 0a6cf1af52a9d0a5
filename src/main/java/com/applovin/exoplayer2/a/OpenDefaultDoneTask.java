package com.applovin.exoplayer2.a;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/**
 * The reading screen's answer once the set-default-opener dialog is done (kind 8): it leaves,
 * unless the dialog was closed quietly to make room for another.
 */
public final class OpenDefaultDoneTask implements Runnable {
    private final ReaderPreviewActivity activity;
    private final int kind;

    public OpenDefaultDoneTask(ReaderPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.openDialogReplaced) {
            activity.openDialogReplaced = false;
            return;
        }
        activity.showBackAdOrFinish();
    }
}
