/*
 * Runs password encryption and decryption of a PDF and reports through the OperationCallback given
 * at construction. encryptWithPassword or decryptWithPassword first calls prepareOutputFile to set
 * inputFile and an empty outputFile. ReaderPDFCore.createPdf then writes the processed copy and
 * feeds progress to onPdfEvent. On success the helper's own onComplete starts a DecryptTask, which
 * overwrites the input and posts a ResultNotifier; failures go through onError. The encrypting
 * flag is set at the start of each run and selects the failure toast in onError.
 */
package pdf.pdfreader.viewer.editor.free.decrypt;


import app.ads2.Logger2;
import app.ads2.ToastHelper;

import app.crash.AppLogger;


import operation.OperationCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import kotlin.collections.i_2;

import lib.zj.pdfeditor.PDFListener;
import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.observer.PathFilter;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public class ReaderEncryptionAndDecryptionHelper implements OperationCallback, PDFListener {
    public final OperationCallback callback;
    public final Context context;
    public File inputFile;
    public boolean encrypting;
    public File outputFile;
    public ReaderPDFCore pdfCore;
    /**
     * Results, errors and progress reach the callback through this main-looper handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last percentage sent, kept between 0 and 99; only ResultNotifier reports 100, after the file
     * has been checked.
     */
    public int progress = 0;
    /**
     * Throttle flag for onPdfEvent. It is volatile because a delayed post on the main looper
     * clears it, while onPdfEvent may set it from another thread.
     */
    public volatile boolean progressSent = false;


    public ReaderEncryptionAndDecryptionHelper(Context context, OperationCallback operationCallback) {
        this.context = context;
        this.callback = operationCallback;
    }


    public final void decryptWithPassword(String path, String password) {
        this.encrypting = false;
        prepareOutputFile(path);
        // The core is kept across calls and cleared only in onComplete. If opening it throws,
        // pdfCore stays null and the method ends without reporting anything.
        if (this.pdfCore == null) {
            try {
                this.pdfCore = new ReaderPDFCore(this.context, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ReaderPDFCore readerPDFCore = this.pdfCore;
        if (readerPDFCore != null) {
            // A wrong password stops the run before anything is written; the empty outputFile made
            // by prepareOutputFile is left in place.
            if (!readerPDFCore.authenticatePassword(password)) {
                this.mainHandler.post(() -> onError(new Throwable()));
                return;
            }
            if (this.outputFile != null) {
                Logger2.info(i_2.k("", "") + path);
                this.mainHandler.post(this::onStartLoad);
                System.currentTimeMillis();
                i_2.k("", "");
                i_2.k("", "");
                PathFilter.addIgnoredPaths(path);
                // Decryption passes the core's formatted password and false, while
                // encryptWithPassword passes the raw password and true. A result of zero or less
                // means failure.
                int createPdf = ReaderPDFCore.createPdf(path, this.outputFile.getAbsolutePath(), this.pdfCore.getFormatPassword(password), false, this);
                i_2.k("", "");
                i_2.k("", "");
                System.currentTimeMillis();
                if (createPdf <= 0) {
                    // The failure code ends the error message (app.ui.DeferredTask kind 4, copied;
                    // that file stays out of the build).
                    this.mainHandler.post(() -> onError(new Throwable(i_2.k("PXJGbygg", "vhx4Z9qu") + createPdf)));
                    return;
                }

                // Kind 13 of app.dispatch3.TaskRunner, copied here to stand with its caller.
                final String donePassword = password;
                // This calls the helper's own onComplete, which starts DecryptTask, not the
                // callback's; the entity is null on this path.
                this.mainHandler.post(() -> onComplete(outputFile.getAbsolutePath(), false, donePassword, null));
            }
        }
    }

    /**
     * Names the output inside PdfFileHelper.getFolderPath() after the input plus a suffix, and
     * deletes any leftover file first so that createPdf starts from an empty one. If the input is
     * missing, only a toast is shown and outputFile is not reassigned.
     */
    public final void prepareOutputFile(String path) {
        try {
            File file = new File(path);
            this.inputFile = file;
            if (file.exists()) {
                this.outputFile = new File(PdfFileHelper.getFolderPath(), this.inputFile.getName() + i_2.k("", ""));
                if (this.outputFile.exists()) {
                    this.outputFile.delete();
                }
                this.outputFile.createNewFile();
                return;
            }
            ToastHelper.showToastAtOffset(this.context, i_2.k("", ""), true, null, -1);
        } catch (IOException e) {
            Logger2.error(i_2.k("", ""), e);
            onError(e);
        }
    }

    @Override
    public final void onComplete(String path, boolean encrypt, String password, PdfPreviewEntity pdfPreviewEntity) {
        // Dropping the core means the next decryptWithPassword opens the file afresh and does not
        // reuse a core built on the contents from before the overwrite.
        this.pdfCore = null;
        AppExecutors.getInstance().executor.execute(new DecryptTask(this, encrypt, password, pdfPreviewEntity));
    }

    public final void encryptWithPassword(String path, String password) {
        this.encrypting = true;
        prepareOutputFile(path);
        if (this.outputFile != null) {
            Logger2.info(i_2.k("", "") + path);
            this.mainHandler.post(this::onStartLoad);
            System.currentTimeMillis();
            i_2.k("", "");
            i_2.k("", "");
            PathFilter.addIgnoredPaths(path);
            int createPdf = ReaderPDFCore.createPdf(path, this.outputFile.getAbsolutePath(), password, true, this);
            i_2.k("", "");
            i_2.k("", "");
            System.currentTimeMillis();
            if (createPdf <= 0) {
                // The failure code ends the error message (app.ui.DeferredTask kind 4, copied).
                this.mainHandler.post(() -> onError(new Throwable(i_2.k("PXJGbygg", "vhx4Z9qu") + createPdf)));
            } else {
                this.mainHandler.post(() -> onComplete(this.outputFile.getAbsolutePath(), true, password, null));
            }
        }
    }


    @Override
    public final void onStartLoad() {
        this.callback.onStartLoad();
    }

    @Override
    public final void onError(Throwable throwable) {
        AppLogger.getInstance().getClass();
        AppLogger.logException(this.context, throwable);
        // The callback and the toast run on the main looper; encrypting chooses whether the
        // encrypt or the decrypt failure text is shown.
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                ReaderEncryptionAndDecryptionHelper.this.callback.onError(throwable);
                if (ReaderEncryptionAndDecryptionHelper.this.encrypting) {
                    ToastHelper.showToastAtOffset(ReaderEncryptionAndDecryptionHelper.this.context, ReaderEncryptionAndDecryptionHelper.this.context.getResources().getString(R.string.failed_encrypt_a), true, null, -1);
                    return;
                }
                ToastHelper.showToastAtOffset(ReaderEncryptionAndDecryptionHelper.this.context, ReaderEncryptionAndDecryptionHelper.this.context.getResources().getString(R.string.failed_decrypt_a), true, null, -1);
            }
        });
    }

    @Override
    public final void onProgress(int current, int total) {
    }

    @Override
    public void onPdfEvent(int current, int total, Object obj) {
        // The zero check avoids dividing by zero. While progressSent is set, further events are
        // dropped, so at most one update goes out every 100 ms.
        if (total == 0 || this.progressSent) {
            return;
        }
        this.progressSent = true;
        // For example, current 3 of total 8 gives 37.5, cut to 37; 8 of 8 gives 100, which is held
        // at 99.
        int percent = (int) ((float) current / total * 100.0f);
        if (this.progress != percent) {
            if (percent >= 100) {
                this.progress = 99;
            } else {
                this.progress = percent;
            }
        }
        // Kind 25 of app.dispatch.TaskRunner, copied here to stand with its caller: progress against a fixed maximum of 100.
        this.mainHandler.post(() -> this.callback.onProgress(this.progress, 100));
        // Clearing the flag after 100 ms lets the next event through.
        this.mainHandler.postDelayed(() -> this.progressSent = false, 100L);
    }

    @Override
    public final void onCanceled() {
        this.callback.onCanceled();
    }
}
