/*
 * Runs on the main looper to finish a run of ReaderEncryptionAndDecryptionHelper, using the failed
 * flag that DecryptTask worked out. It first reports progress as complete. Then it either passes
 * the overwritten input path, with the task's encrypt flag, password and entity, to the callback's
 * onComplete, or reports an error and shows the encrypt or decrypt failure toast.
 */
package pdf.pdfreader.viewer.editor.free.decrypt;

import app.ads2.ToastHelper;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.R;

public final class ResultNotifier implements Runnable {
    public final DecryptTask task;
    public final boolean failed;


    public ResultNotifier(DecryptTask decryptTask, boolean failed) {
        this.task = decryptTask;
        this.failed = failed;
    }

    @Override
    public final void run() {
        ReaderEncryptionAndDecryptionHelper readerEncryptionAndDecryptionHelper = this.task.helper;
        // Sent before the outcome, so the callback sees 100 even on failure; the helper itself
        // never reports more than 99.
        readerEncryptionAndDecryptionHelper.callback.onProgress(100, 100);
        boolean isFailed = this.failed;
        DecryptTask decryptTask = this.task;
        if (!isFailed) {
            readerEncryptionAndDecryptionHelper.callback.onComplete(readerEncryptionAndDecryptionHelper.inputFile.getAbsolutePath(), decryptTask.encrypt, decryptTask.password, decryptTask.entity);
        } else {
            readerEncryptionAndDecryptionHelper.callback.onError(new Throwable(i_2.k("", "")));
            // The choice of toast uses the task's encrypt flag here, not the helper's encrypting
            // field.
            if (decryptTask.encrypt) {
                ToastHelper.showToastAtOffset(readerEncryptionAndDecryptionHelper.context, readerEncryptionAndDecryptionHelper.context.getResources().getString(R.string.failed_encrypt_a), true, null, -1);
            } else {
                ToastHelper.showToastAtOffset(readerEncryptionAndDecryptionHelper.context, readerEncryptionAndDecryptionHelper.context.getResources().getString(R.string.failed_decrypt_a), true, null, -1);
            }
        }
    }
}
