/*
 * Handles the two outcomes of the password dialog for a locked document in the preview activity.
 * On a correct password it logs an event, keeps the password on the activity and with the
 * document, records the page count, closes the dialog and builds the reader views from the saved
 * state. On a wrong password it shows the dialog's error and leaves the dialog open.
 */
package app.preview.listeners;

import android.os.Bundle;

import app.dialog.Cancelable;
import lib.zj.pdfeditor.ReaderPDFCore;

import app.analytics.EventLogger;
import app.ads2.AppConfig2;
import app.ui.ConfirmDialog2;
import app.ordering.AppUtils;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/**
 * prepare() checks the password typed into the dialog. cancel() closes the screen 150 ms later,
 * through the activity handler.
 */
public final class PasswordCallback implements Cancelable {
    public final ReaderPreviewActivity activity;
    public final Bundle savedState;

    public PasswordCallback(ReaderPreviewActivity readerPreviewActivity, Bundle bundle) {
        this.activity = readerPreviewActivity;
        this.savedState = bundle;
    }

    @Override
    public final void prepare() {
        Bundle bundle = this.savedState;
        ReaderPreviewActivity act = this.activity;
        ReaderPDFCore core = act.core;
        boolean pdfAuthenticPassword = false;
        // A null core counts as a wrong password, so the dialog shows its error instead of opening
        // the document.
        if (core != null && core.authenticatePassword(act.passwordDialog.inputPassword())) {
            pdfAuthenticPassword = true;
        }
        if (pdfAuthenticPassword) {
            EventLogger.log(act, kotlin.collections.i_2.k("ImlVdw==", "I8BbhNtu"),
                    kotlin.collections.i_2.k("LmkIdwdwK3cQXzdvGmU=", "eDmCGt5B"));
            kotlin.collections.i_2.k("LGUedHQ=", "AVWhahW2");
            kotlin.collections.i_2.k("I2tdINKv_OeXgYGtkeeXrg==", "hdLg7zMM");
            String str = AppConfig2.decodedKey;
            // The password is stored before it is remembered with the document.
            act.password = act.passwordDialog.inputPassword();
            int iCountPages = act.core.countPages();
            PdfPreviewEntity bookBean = act.previewEntity;
            // The entity's page value is set to the page count only when the count is positive; a
            // zero or negative count leaves it unchanged.
            if (bookBean != null && iCountPages > 0) {
                bookBean.setPage(iCountPages);
            }
            ConfirmDialog2 confirmDialog = act.passwordDialog;
            // Reason 2 is set on the dialog before dismissDialog is called, so anything that reads
            // it during dismissal sees this value.
            confirmDialog.dismissReason = 2;
            act.dismissDialog(confirmDialog);
            // The password is remembered with the document.
            AppUtils.updatePreview(act.previewEntity, null, act.password);
            // The views are built only after the core has accepted the password, using the bundle
            // passed in at construction.
            act.initReaderViews(bundle);
            return;
        }
        act.passwordDialog.showError();
    }

    @Override
    public final void cancel() {
        this.activity.mainHandler.postDelayed(this.activity::finishPreview, 150L);
    }
}
