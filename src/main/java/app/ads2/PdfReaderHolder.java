package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.dialog.Cancelable;
import app.ui.ConfirmDialog2;
import kotlin.Lazy;
import kotlin.LazyKt;
import lib.zj.pdfeditor.ReaderPDFCore;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import tools.PdfCheckCallback;

/**
 * Checks that a PDF opens before a tool starts on it (written from its callers: the search
 * screen's print and compress rows, ActionTask kind 1, DispatchRunnable2 kind 12, LazyViewBinder
 * kind 2). The file is opened off the main thread; a locked file asks for its password in
 * ConfirmDialog2 (first = the screen, second = the file). The callback hears onStart, then
 * onResult(status, password, success), onCancel (the dialog was cancelled) or onError (the file
 * did not open). Status: 0 opened without a password, 1 opened with the password typed.
 */
public final class PdfReaderHolder {
    public final Context first;
    public final PdfPreviewEntity second;
    public final Context context;
    /** The opened document while the check runs; destroyed when the check ends. */
    public ReaderPDFCore core;
    public final Lazy<Handler> mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    public PdfReaderHolder(Context context, PdfPreviewEntity entity) {
        this.first = context;
        this.second = entity;
        this.context = context;
    }

    public void open(String path, PdfCheckCallback callback) {
        callback.onStart();
        AppExecutors.getInstance().ioExecutor.execute(() -> {
            ReaderPDFCore opened;
            try {
                opened = new ReaderPDFCore(context, path);
            } catch (Exception e) {
                opened = null;
            }
            ReaderPDFCore result = opened;
            mainHandler.getValue().post(() -> onOpened(result, callback));
        });
    }

    private void onOpened(ReaderPDFCore opened, PdfCheckCallback callback) {
        core = opened;
        if (opened == null) {
            callback.onError();
            return;
        }
        if (!opened.needsPassword()) {
            release();
            callback.onResult(0, "", true);
            return;
        }
        if (first instanceof Activity && ((Activity) first).isFinishing()) {
            release();
            callback.onCancel();
            return;
        }
        ConfirmDialog2 dialog = new ConfirmDialog2(first, second);
        dialog.setListener(new Cancelable() {
            @Override
            public void prepare() {
                String password = dialog.inputPassword();
                if (password != null && core != null && core.authenticatePassword(password)) {
                    dialog.dismissReason = 2;
                    dialog.dismiss();
                    release();
                    callback.onResult(1, password, true);
                } else {
                    dialog.showError();
                }
            }

            @Override
            public void cancel() {
                release();
                callback.onCancel();
            }
        });
        dialog.show();
    }

    /** Destroys the opened document (the step DispatchRunnable2 kind 12 takes). */
    public void release() {
        try {
            if (core != null) {
                core.onDestroy();
            }
            core = null;
        } catch (Exception e) {
            // Ignore
        }
    }
}
