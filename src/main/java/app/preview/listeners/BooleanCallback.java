/*
 * Turns a yes/no result into a call on the preview activity: true runs onConfirmed, and false runs
 * onDeclined with the activity itself as the argument.
 */
package app.preview.listeners;

import java.util.concurrent.ExecutorService;

import functions.Callback;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class BooleanCallback implements Callback {
    public final ReaderPreviewActivity activity;

    public BooleanCallback(ReaderPreviewActivity act) {
        this.activity = act;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. A null or any other type throws here, before either
        // activity method is called.
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        ReaderPreviewActivity mActivity = this.activity;
        if (zBooleanValue) {
            ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
            mActivity.onConfirmed();
        } else {
            mActivity.onDeclined(mActivity);
        }
        return null;
    }
}
