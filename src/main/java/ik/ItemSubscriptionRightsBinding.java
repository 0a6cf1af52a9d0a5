package ik;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/** Binding of one premium right of a paywall (item_subscription_rights). */
public final class ItemSubscriptionRightsBinding implements P1.a_2 {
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

    @Override
    public View e() {
        return root;
    }
}
