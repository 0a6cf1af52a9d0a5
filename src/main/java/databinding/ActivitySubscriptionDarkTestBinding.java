package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the subscription test paywall (activity_subscription_dark_test). */
public final class ActivitySubscriptionDarkTestBinding implements ViewBinding {
    public final FrameLayout root;
    public final Space topSpace;
    public final AppCompatImageView closeImg;
    public final TextView subscriptionTitleTv;
    public final TextView spikeTv;
    public final RecyclerView rightsRecycler;
    public final LinearLayout yearSaveGroup;
    public final TextView yearSaveTipTv;
    public final LinearLayout couponContainer;
    public final TextView couponCountDownTv;
    public final LinearLayout yearPlanLayout;
    public final TextView yearPlanSaveTv;
    public final TextView yearOriginPriceTv;
    public final TextView yearPlanTv;
    public final TextView monthPlanTv;
    public final LottieAnimationView continueAnim;
    public final TextView continueTv;
    public final TextView termOfUseTv;
    public final TextView restoreTv;
    public final TextView privacyPolicyTv;
    public final ViewStub loadingVS;

    private ActivitySubscriptionDarkTestBinding(FrameLayout root) {
        this.root = root;
        topSpace = root.requireViewById(R.id.top_space);
        closeImg = root.requireViewById(R.id.close_img);
        subscriptionTitleTv = root.requireViewById(R.id.subscription_title_tv);
        spikeTv = root.requireViewById(R.id.spike_tv);
        rightsRecycler = root.requireViewById(R.id.rights_recycler);
        yearSaveGroup = root.requireViewById(R.id.year_save_group);
        yearSaveTipTv = root.requireViewById(R.id.year_save_tip_tv);
        couponContainer = root.requireViewById(R.id.coupon_container);
        couponCountDownTv = root.requireViewById(R.id.coupon_count_down_tv);
        yearPlanLayout = root.requireViewById(R.id.year_plan_layout);
        yearPlanSaveTv = root.requireViewById(R.id.year_plan_save_tv);
        yearOriginPriceTv = root.requireViewById(R.id.year_origin_price_tv);
        yearPlanTv = root.requireViewById(R.id.year_plan_tv);
        monthPlanTv = root.requireViewById(R.id.month_plan_tv);
        continueAnim = root.requireViewById(R.id.continue_anim);
        continueTv = root.requireViewById(R.id.continue_tv);
        termOfUseTv = root.requireViewById(R.id.term_of_use_tv);
        restoreTv = root.requireViewById(R.id.restore_tv);
        privacyPolicyTv = root.requireViewById(R.id.privacy_policy_tv);
        loadingVS = root.requireViewById(R.id.loadingVS);
    }

    public static ActivitySubscriptionDarkTestBinding bind(View view) {
        return new ActivitySubscriptionDarkTestBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
