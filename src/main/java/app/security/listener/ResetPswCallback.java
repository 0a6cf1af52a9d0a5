/*
 * Callback for SecurityResetPswActivity whose behavior is chosen by the action number given at
 * construction. Action 0 records a weekly analytics event and shows a success toast with the
 * ic_success icon; any other action switches the screen into a loading state. Both paths return
 * Unit.INSTANCE.
 */
package app.security.listener;

import app.ads2.ToastHelper;

import analytics.EventFrequencyTracker;

import androidx.core.content.ContextCompat;

import kotlin.collections.i_2;

import functions.ActionCallback;

import kotlin.Unit;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity;

public final class ResetPswCallback implements ActionCallback {
    public final int action;
    public final SecurityResetPswActivity activity;

    public ResetPswCallback(SecurityResetPswActivity securityResetPswActivity, int action) {
        this.action = action;
        this.activity = securityResetPswActivity;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        SecurityResetPswActivity activity = this.activity;
        // Every value other than 0 takes the default branch.
        switch (this.action) {
            case 0:
                SecurityResetPswActivity.Launcher launcher = SecurityResetPswActivity.Launcher;
                boolean trackerReady = EventFrequencyTracker.initialized;
                EventFrequencyTracker.trackWeekly(i_2.k("", ""));
                ToastHelper.showToastAtOffset(activity.getApplication(), activity.getString(2131953231), true, ContextCompat.getDrawable(activity.getApplication(), R.drawable.ic_success), -1);
                return Unit.INSTANCE;
            default:
                SecurityResetPswActivity.Launcher launcher2 = SecurityResetPswActivity.Launcher;
                // Shows and starts the loading animation, swaps the confirm label for the loading
                // text, and turns off back navigation and the confirm button while the screen
                // stays in this state.
                activity.getBinding().loadingView.setVisibility(0);
                activity.getBinding().loadingView.playAnimation();
                activity.getBinding().confirmText.setVisibility(4);
                activity.getBinding().loadingText.setVisibility(0);
                activity.isBackEnabled = false;
                activity.getBinding().confirmButton.setEnabled(false);
                return Unit.INSTANCE;
        }
    }
}
