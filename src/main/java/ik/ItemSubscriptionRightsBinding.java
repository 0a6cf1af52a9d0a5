package ik;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of one premium right of a paywall (item_subscription_rights). */
public final class ItemSubscriptionRightsBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView subsRightsImg;
    public final TextView subsRightsTv;

    public ItemSubscriptionRightsBinding(LinearLayout root, AppCompatImageView subsRightsImg, TextView subsRightsTv) {
        this.root = root;
        this.subsRightsImg = subsRightsImg;
        this.subsRightsTv = subsRightsTv;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
