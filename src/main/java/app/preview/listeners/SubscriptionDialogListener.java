/*
 * Reacts to a trial listener's two outcomes for the preview activity. onAction creates one
 * PromptDialog per activity on first use and reuses it after that; each time it marks the dialog
 * checked and attaches a SubscriptionResultCallback carrying the counter listener before showing
 * it. onSkip sets openedSubscription and launches the subscription screen with a fixed source key.
 */
package app.preview.listeners;

import trial.Listener;
import trial.TrialPrefs.Companion.CounterListener;

import app.guide.PromptDialog;
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class SubscriptionDialogListener implements Listener {
    public final ReaderPreviewActivity activity;

    public SubscriptionDialogListener(ReaderPreviewActivity readerPreviewActivity) {
        this.activity = readerPreviewActivity;
    }

    @Override // trial.Listener
    public final void onAction(CounterListener counterListener) {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        if (readerPreviewActivity.promptDialog == null) {
            readerPreviewActivity.promptDialog = new PromptDialog(readerPreviewActivity);
        }
        readerPreviewActivity.promptDialog.setChecked(true);
        PromptDialog promptDialog = readerPreviewActivity.promptDialog;
        // onResult is replaced on every call, so with a reused dialog only the latest counter
        // listener receives the answer.
        promptDialog.onResult = new SubscriptionResultCallback(this, counterListener);
        promptDialog.show();
    }

    @Override // trial.Listener
    public final void onSkip() {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        readerPreviewActivity.openedSubscription = true;
        String k = kotlin.collections.i_2.k("PWQEdA==", "YQqiSqY3");
        BaseSubscriptionActivity.Companion.launchDarkTest(readerPreviewActivity, k);
    }


}
