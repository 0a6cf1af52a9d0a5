package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of the dark paywall (activity_subscription_dark). */
public final class SubscriptionDarkBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeImg;
    public final LottieAnimationView continueAnim;
    public final TextView continueTv;
    public final TextView monthPlanTv;
    public final TextView privacyPolicyTv;
    public final TextView restoreTv;
    public final View rightsMask;
    public final RecyclerView rightsRecycler;
    public final TextView spikeTv;
    public final TextView subscriptionTitleTv;
    public final TextView termOfUseTv;
    public final Space topSpace;
    public final LinearLayout yearPlanLayout;
    public final TextView yearPlanSaveTv;
    public final TextView yearPlanTv;
    public final AppCompatImageView ivYearTop;
    public final TextView tvYearSaveTop;

    public SubscriptionDarkBinding(ConstraintLayout root, AppCompatImageView closeImg, LottieAnimationView continueAnim, TextView continueTv, TextView monthPlanTv, TextView privacyPolicyTv, TextView restoreTv, View rightsMask, RecyclerView rightsRecycler, TextView spikeTv, TextView subscriptionTitleTv, TextView termOfUseTv, Space topSpace, LinearLayout yearPlanLayout, TextView yearPlanSaveTv, TextView yearPlanTv, AppCompatImageView ivYearTop, TextView tvYearSaveTop) {
        this.root = root;
        this.closeImg = closeImg;
        this.continueAnim = continueAnim;
        this.continueTv = continueTv;
        this.monthPlanTv = monthPlanTv;
        this.privacyPolicyTv = privacyPolicyTv;
        this.restoreTv = restoreTv;
        this.rightsMask = rightsMask;
        this.rightsRecycler = rightsRecycler;
        this.spikeTv = spikeTv;
        this.subscriptionTitleTv = subscriptionTitleTv;
        this.termOfUseTv = termOfUseTv;
        this.topSpace = topSpace;
        this.yearPlanLayout = yearPlanLayout;
        this.yearPlanSaveTv = yearPlanSaveTv;
        this.yearPlanTv = yearPlanTv;
        this.ivYearTop = ivYearTop;
        this.tvYearSaveTop = tvYearSaveTop;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
