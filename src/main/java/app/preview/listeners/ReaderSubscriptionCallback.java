/*
 * Handles a Boolean answer for a SubscriptionListener. True starts unlock mode 1, passing this
 * callback wrapped in a ComponentHolder. False cancels the pending action, dismisses the unlock
 * dialog, runs the listener's stored action, and then calls onCancel on the listener's
 * OperationCallback when one is set. invoke returns null in every case.
 */
package app.preview.listeners;

import functions.Callback;
import scoped.provider.ComponentHolder;
import trial.TrialManager.Counter.CounterListener;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class ReaderSubscriptionCallback implements Callback {
    public final SubscriptionListener owner;
    public final CounterListener item;

    public ReaderSubscriptionCallback(SubscriptionListener subscriptionListener, CounterListener counterListener) {
        this.owner = subscriptionListener;
        this.item = counterListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; anything else fails on the cast or on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SubscriptionListener subscriptionListener = this.owner;
        if (booleanValue) {
            ReaderPreviewActivity readerPreviewActivity = subscriptionListener.activity;
            ComponentHolder componentHolder = new ComponentHolder(this);
            readerPreviewActivity.startUnlock(1, componentHolder);
        } else {
            ReaderPreviewActivity readerPreviewActivity2 = subscriptionListener.activity;
            // The pending action is cancelled and the dialog dismissed before performAction, so
            // the stored action runs with the dialog already gone.
            readerPreviewActivity2.cancelPendingAction();
            readerPreviewActivity2.dismissUnlockDialog();
            readerPreviewActivity2.performAction(subscriptionListener.action);
            ReaderPreviewActivity.OperationCallback callback = subscriptionListener.callback;
            if (callback != null) {
                callback.onCancel();
            }
        }
        return null;
    }
}
