/*
 * Handles a PromptDialog answer. On true it starts unlock mode 2 with the stored counter listener
 * and then dismisses the unlock dialog; on false it does nothing. The argument must be a non-null
 * Boolean, and the method always returns null.
 */
package app.preview.listeners;

import functions.Callback;
import trial.TrialPrefs.Companion.CounterListener;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class SubscriptionResultCallback implements Callback {
    public final SubscriptionDialogListener owner;
    public final CounterListener item;

    public SubscriptionResultCallback(SubscriptionDialogListener subscriptionDialogListener, CounterListener counterListener) {
        this.owner = subscriptionDialogListener;
        this.item = counterListener;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            SubscriptionDialogListener subscriptionDialogListener = this.owner;
            ReaderPreviewActivity readerPreviewActivity = subscriptionDialogListener.activity;
            readerPreviewActivity.startUnlock(2, item);
            subscriptionDialogListener.activity.dismissUnlockDialog();
        }
        return null;
    }
}
