package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the countdown offer dialog (dialog_billing_countdown). */
public final class CountdownDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView btnAction;
    public final TextView tvMinutes;
    public final TextView btnClose;
    public final TextView tvOfferTip;
    public final TextView tvActionLabel;
    public final TextView tvCodeLabel;
    public final TextView tvSeconds;
    public final TextView tvTitle;

    public CountdownDialogBinding(ConstraintLayout root, TextView btnAction, TextView tvMinutes, TextView btnClose,
            TextView tvOfferTip, TextView tvActionLabel, TextView tvCodeLabel, TextView tvSeconds, TextView tvTitle) {
        this.root = root;
        this.btnAction = btnAction;
        this.tvMinutes = tvMinutes;
        this.btnClose = btnClose;
        this.tvOfferTip = tvOfferTip;
        this.tvActionLabel = tvActionLabel;
        this.tvCodeLabel = tvCodeLabel;
        this.tvSeconds = tvSeconds;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
