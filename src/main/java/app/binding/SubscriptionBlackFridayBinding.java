package app.binding;

import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of the Black Friday paywall (activity_subscription_black_friday), built by LazyInitializer kind 7. */
public final class SubscriptionBlackFridayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView restoreView;
    public final AppCompatImageView closeView;
    public final LottieAnimationView animationView;
    public final TextView continueView;
    public final ViewStub overlayStub;
    public final TextView termsView;
    public final TextView priceView;
    public final TextView titleView;
    public final TextView renewPolicyView;
    public final TextView privacyView;
    public final Space spacer;
    public final TextView subtitleView;
    public final ConstraintLayout planLayout;
    public final AppCompatTextView planNameView;
    public final TextView planPriceView;
    public final AppCompatImageView planIconView;
    public final TextView noticeView;

    public SubscriptionBlackFridayBinding(ConstraintLayout root, TextView restoreView, AppCompatImageView closeView,
            LottieAnimationView animationView, TextView continueView, ViewStub overlayStub, TextView termsView,
            TextView priceView, TextView titleView, TextView renewPolicyView, TextView privacyView, Space spacer,
            TextView subtitleView, ConstraintLayout planLayout, AppCompatTextView planNameView, TextView planPriceView,
            AppCompatImageView planIconView, TextView noticeView) {
        this.root = root;
        this.restoreView = restoreView;
        this.closeView = closeView;
        this.animationView = animationView;
        this.continueView = continueView;
        this.overlayStub = overlayStub;
        this.termsView = termsView;
        this.priceView = priceView;
        this.titleView = titleView;
        this.renewPolicyView = renewPolicyView;
        this.privacyView = privacyView;
        this.spacer = spacer;
        this.subtitleView = subtitleView;
        this.planLayout = planLayout;
        this.planNameView = planNameView;
        this.planPriceView = planPriceView;
        this.planIconView = planIconView;
        this.noticeView = noticeView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
