package databinding;

import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the F paywall of the subscription test (activity_subscription_dark_test_f). */
public final class ActivitySubscriptionDarkTestFBinding implements ViewBinding {
    public final FrameLayout root;
    public final NestedScrollView scrollView;
    public final Space topSpace;
    public final AppCompatImageView closeImg;
    public final TextView subscriptionTitleTv;
    public final TextView spikeTv;
    public final AppCompatImageView yearSaveTipIv;
    public final TextView yearSaveTipTv;
    public final LinearLayout yearPlanLayout;
    public final TextView yearPlanSaveTv;
    public final TextView yearPlanTv;
    public final TextView monthPlanTv;
    public final LottieAnimationView continueAnim;
    public final TextView continueTv;
    public final TextView termOfUseTv;
    public final TextView restoreTv;
    public final TextView privacyPolicyTv;
    public final ViewStub loadingVS;

    private ActivitySubscriptionDarkTestFBinding(FrameLayout root) {
        this.root = root;
        scrollView = root.requireViewById(R.id.scroll_view);
        topSpace = root.requireViewById(R.id.top_space);
        closeImg = root.requireViewById(R.id.close_img);
        subscriptionTitleTv = root.requireViewById(R.id.subscription_title_tv);
        spikeTv = root.requireViewById(R.id.spike_tv);
        yearSaveTipIv = root.requireViewById(R.id.year_save_tip_iv);
        yearSaveTipTv = root.requireViewById(R.id.year_save_tip_tv);
        yearPlanLayout = root.requireViewById(R.id.year_plan_layout);
        yearPlanSaveTv = root.requireViewById(R.id.year_plan_save_tv);
        yearPlanTv = root.requireViewById(R.id.year_plan_tv);
        monthPlanTv = root.requireViewById(R.id.month_plan_tv);
        continueAnim = root.requireViewById(R.id.continue_anim);
        continueTv = root.requireViewById(R.id.continue_tv);
        termOfUseTv = root.requireViewById(R.id.term_of_use_tv);
        restoreTv = root.requireViewById(R.id.restore_tv);
        privacyPolicyTv = root.requireViewById(R.id.privacy_policy_tv);
        loadingVS = root.requireViewById(R.id.loadingVS);
    }

    public static ActivitySubscriptionDarkTestFBinding inflate(LayoutInflater inflater) {
        return new ActivitySubscriptionDarkTestFBinding(
                (FrameLayout) inflater.inflate(R.layout.activity_subscription_dark_test_f, null, false));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
