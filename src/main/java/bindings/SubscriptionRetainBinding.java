package bindings;

import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of a paywall's free-trial retain page (fragment_subscription_retain). */
public final class SubscriptionRetainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView restoreText;
    public final AppCompatImageView closeImage;
    public final LottieAnimationView lottieView;
    public final TextView continueText;
    public final AppCompatTextView daysText;
    public final AppCompatTextView priceText;
    public final TextView laterText;
    public final TextView headerText;
    public final Space spacer;
    public final AppCompatTextView titleText;

    public SubscriptionRetainBinding(ConstraintLayout root, TextView restoreText, AppCompatImageView closeImage,
            LottieAnimationView lottieView, TextView continueText, AppCompatTextView daysText,
            AppCompatTextView priceText, TextView laterText, TextView headerText, Space spacer,
            AppCompatTextView titleText) {
        this.root = root;
        this.restoreText = restoreText;
        this.closeImage = closeImage;
        this.lottieView = lottieView;
        this.continueText = continueText;
        this.daysText = daysText;
        this.priceText = priceText;
        this.laterText = laterText;
        this.headerText = headerText;
        this.spacer = spacer;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
