/*
 * Pairs a dialog callback with its loading dialog so the pair can run later; run hands the dialog
 * to the callback and does nothing when the callback is null.
 */
package app.ads4;

import dialogs.AdLoadingDialog;

/** A runnable that reports an ad load result when executed. */
public final class DeferredCallback implements Runnable {
    public final InterstitialAdManager.DialogCallback callback;
    public final AdLoadingDialog result;

    public DeferredCallback(InterstitialAdManager.DialogCallback callback, AdLoadingDialog result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        if (callback != null) callback.onDialogReady(result);
    }
}
