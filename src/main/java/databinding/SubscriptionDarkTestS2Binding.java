package databinding;

import android.view.LayoutInflater;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the trial paywall of the subscription test (activity_subscription_dark_test_s2). */
public final class SubscriptionDarkTestS2Binding implements ViewBinding {
    public final ConstraintLayout root;
    public final Space spacer;
    public final LottieAnimationView sparkleAnimation;
    public final TextView trialTitle;
    public final LottieAnimationView checkAnimation;
    public final TextView trialNote;
    public final LottieAnimationView finishAnimation;
    public final TextView priceText;
    public final TextView subscribeButton;
    public final TextView restoreButton;
    public final TextView bottomPanel;

    private SubscriptionDarkTestS2Binding(ConstraintLayout root) {
        this.root = root;
        spacer = root.requireViewById(R.id.spacer);
        sparkleAnimation = root.requireViewById(R.id.s2_sparkle_anim);
        trialTitle = root.requireViewById(R.id.s2_trial_title_tv);
        checkAnimation = root.requireViewById(R.id.s2_check_anim);
        trialNote = root.requireViewById(R.id.s2_trial_note_tv);
        finishAnimation = root.requireViewById(R.id.s2_finish_anim);
        priceText = root.requireViewById(R.id.s2_price_tv);
        subscribeButton = root.requireViewById(R.id.s2_subscribe_tv);
        restoreButton = root.requireViewById(R.id.s2_restore_tv);
        bottomPanel = root.requireViewById(R.id.s2_bottom_panel);
    }

    public static SubscriptionDarkTestS2Binding inflate(LayoutInflater inflater) {
        return new SubscriptionDarkTestS2Binding((ConstraintLayout) inflater.inflate(R.layout.activity_subscription_dark_test_s2, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
