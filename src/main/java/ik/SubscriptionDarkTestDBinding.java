package ik;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of the D paywall of the subscription test (activity_subscription_dark_test_d). */
public final class SubscriptionDarkTestDBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeImg;
    public final LottieAnimationView continueAnim;
    public final TextView continueTv;
    public final ViewStub loadingVs;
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
    public final AppCompatImageView yearSaveTipIv;
    public final TextView yearSaveTipTv;

    public SubscriptionDarkTestDBinding(ConstraintLayout root, AppCompatImageView closeImg,
            LottieAnimationView continueAnim, TextView continueTv, ViewStub loadingVs, TextView monthPlanTv,
            TextView privacyPolicyTv, TextView restoreTv, View rightsMask, RecyclerView rightsRecycler,
            TextView spikeTv, TextView subscriptionTitleTv, TextView termOfUseTv, Space topSpace,
            LinearLayout yearPlanLayout, TextView yearPlanSaveTv, TextView yearPlanTv,
            AppCompatImageView yearSaveTipIv, TextView yearSaveTipTv) {
        this.root = root;
        this.closeImg = closeImg;
        this.continueAnim = continueAnim;
        this.continueTv = continueTv;
        this.loadingVs = loadingVs;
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
        this.yearSaveTipIv = yearSaveTipIv;
        this.yearSaveTipTv = yearSaveTipTv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
