package app.ui;

import android.content.DialogInterface;

import kotlinx.coroutines.JobSupport;

import app.callback.ResultCallback;
import app.preview.listeners.PreviewLayoutRunnable;
import app.progress.UiActionRunnable;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ReaderAIPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                DefaultAppDialog defaultAppDialog = (DefaultAppDialog) obj;
                ResultCallback<Boolean, DefaultAppDialog> resultCallback = defaultAppDialog.onResult;
                if (resultCallback != null) {
                    resultCallback.accept(Boolean.FALSE, defaultAppDialog);
                    break;
                }
                break;
            case 1:
                ReaderPreviewActivity readerPreviewActivity = (ReaderPreviewActivity) obj;
                readerPreviewActivity.contentView.postDelayed(new PreviewLayoutRunnable(readerPreviewActivity, 2), 150L);
                break;
            case 2:
                ReaderAIPreviewActivity readerAIPreviewActivity = (ReaderAIPreviewActivity) obj;
                readerAIPreviewActivity.contentView.postDelayed(new UiActionRunnable(readerAIPreviewActivity, 6), 150L);
                break;
            default:
                ImageAdjustActivity imageAdjustActivity = (ImageAdjustActivity) obj;
                JobSupport jobSupport = imageAdjustActivity.coroutineJob;
                if (jobSupport != null) {
                    jobSupport.b(null);
                }
                imageAdjustActivity.getOcrViewModel().cancelTask();
                break;
        }
    }

    public CancelDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
