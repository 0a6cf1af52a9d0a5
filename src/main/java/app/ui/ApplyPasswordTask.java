package app.ui;

import android.view.View;

import pdf.pdfreader.viewer.editor.free.decrypt.ReaderEncryptionAndDecryptionHelper;

public final class ApplyPasswordTask implements Runnable {
    public final ConfirmClickListener listener;
    public final View view;
    public final String password;

    public ApplyPasswordTask(final ConfirmClickListener listener, final View view, final String password) {
        this.listener = listener;
        this.view = view;
        this.password = password;
    }

    @Override
    public void run() {
        if (this.listener.dialog.isSetMode) {
            new ReaderEncryptionAndDecryptionHelper(
                    this.view.getContext(),
                    this.listener.dialog
            ).decryptWithPassword(this.listener.dialog.preview.getPath(), this.password);
        } else {
            new ReaderEncryptionAndDecryptionHelper(
                    this.view.getContext(),
                    this.listener.dialog
            ).encryptWithPassword(this.listener.dialog.preview.getPath(), this.password);
        }
    }

}
