package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the promotion dialog (dialog_billing_promo). */
public final class PromoDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView btnAction;
    public final TextView btnClose;
    public final TextView tvPriceTip;
    public final TextView tvTitle;
    public final TextView tvDiscount;
    public final TextView tvBuyPrice;
    public final TextView tvDescription;

    public PromoDialogBinding(ConstraintLayout root, TextView btnAction, TextView btnClose, TextView tvPriceTip,
            TextView tvTitle, TextView tvDiscount, TextView tvBuyPrice, TextView tvDescription) {
        this.root = root;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.tvPriceTip = tvPriceTip;
        this.tvTitle = tvTitle;
        this.tvDiscount = tvDiscount;
        this.tvBuyPrice = tvBuyPrice;
        this.tvDescription = tvDescription;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
