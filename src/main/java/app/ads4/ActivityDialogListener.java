/*
 * Dismisses the dialog if it is still on screen, releases FullAdHelper, then asks the shared
 * PrimaryInterstitialLoader to request an ad for the stored activity. The two stored actions are
 * wrapped in an AdCloseCallback and passed along with that request; this class never runs them
 * itself.
 */
package app.ads4;

import android.app.Activity;
import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityDialogListener implements InterstitialAdManager.DialogCallback {
    public final Activity activity;
    public final Function0<Unit> positiveAction;
    public final Function0<Unit> negativeAction;

    public ActivityDialogListener(Activity activity, Function0<Unit> positiveAction, Function0<Unit> negativeAction) {
        this.activity = activity;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
    }

    @Override
    public final void onDialogReady(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        FullAdHelper.INSTANCE.release();
        PrimaryInterstitialLoader loader = PrimaryInterstitialLoader.getInstance();
        FullAdHelper.AdCloseCallback callback = new FullAdHelper.AdCloseCallback(positiveAction, negativeAction);
        loader.requestAd(activity, callback);
    }
}
