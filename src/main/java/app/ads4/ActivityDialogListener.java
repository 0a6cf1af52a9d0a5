package app.ads4;

import android.app.Activity;
import android.app.Dialog;

import app.callback.ActionCallback;

public final class ActivityDialogListener implements InterstitialAdManager.DialogCallback {
    public final Activity activity;
    public final ActionCallback positiveAction;
    public final ActionCallback negativeAction;

    public ActivityDialogListener(Activity activity, ActionCallback positiveAction, ActionCallback negativeAction) {
        this.activity = activity;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
    }

    @Override
    public final void onDialogReady(Dialog dialog) {
        // A dialog still on screen is dismissed before the ad request; one already hidden is left
        // alone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        FullAdHelper.INSTANCE.prepare();
        PrimaryInterstitialLoader loader = PrimaryInterstitialLoader.getInstance();
        // The positive and negative actions are passed on to the ad close callback, not run here.
        FullAdHelper.AdCloseCallback callback = new FullAdHelper.AdCloseCallback(positiveAction, negativeAction);
        loader.requestAd(activity, callback);
    }
}
