package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the 2025 Black Friday paywall (activity_subscription_2025_black_friday). */
public final class SubscriptionBlackFridayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeButton;
    public final View headerView;
    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout plansContainer;
    public final TextView planNameText;
    public final TextView priceText;
    public final TextView priceDetailText;
    public final Space planSpacer;
    public final TextView purchaseButton;
    public final Space buttonSpacer;
    public final TextView restoreButton;
    public final Space bottomSpace;

    private SubscriptionBlackFridayBinding(ConstraintLayout root) {
        this.root = root;
        closeButton = root.requireViewById(R.id.bf_close_iv);
        headerView = root.requireViewById(R.id.bf_header);
        animationView = root.requireViewById(R.id.bf_anim);
        titleText = root.requireViewById(R.id.bf_title_tv);
        subtitleText = root.requireViewById(R.id.bf_subtitle_tv);
        plansContainer = root.requireViewById(R.id.bf_plans_container);
        planNameText = root.requireViewById(R.id.bf_plan_name_tv);
        priceText = root.requireViewById(R.id.bf_price_tv);
        priceDetailText = root.requireViewById(R.id.bf_price_detail_tv);
        planSpacer = root.requireViewById(R.id.bf_plan_space);
        purchaseButton = root.requireViewById(R.id.bf_purchase_tv);
        buttonSpacer = root.requireViewById(R.id.bf_button_space);
        restoreButton = root.requireViewById(R.id.bf_restore_tv);
        bottomSpace = root.requireViewById(R.id.bf_bottom_space);
    }

    public static SubscriptionBlackFridayBinding inflate(LayoutInflater inflater) {
        return new SubscriptionBlackFridayBinding((ConstraintLayout) inflater.inflate(R.layout.activity_subscription_2025_black_friday, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
