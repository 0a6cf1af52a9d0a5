package com.applovin.exoplayer2.m;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/** The reading screen's answer once the default-opener dialog is done (kind 7): it leaves. */
public final class OpenClearDoneTask implements Runnable {
    private final ReaderPreviewActivity activity;
    private final int kind;

    public OpenClearDoneTask(ReaderPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showBackAdOrFinish();
    }
}
