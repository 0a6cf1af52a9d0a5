package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView;

/**
 * Binding of the scan loading dialog (dialog_loading), in the order LoadingDialog passes its views:
 * the two animations, the discount panel, the sweeping title and the text views. The files label
 * is the first of the four labels that are sized to fit; the two plain TextViews are the discount
 * and action texts.
 */
public final class DebugFragment implements ViewBinding {
    @NonNull public final NestedScrollView rootView;
    @NonNull public final LottieAnimationView scanAnimation;
    @NonNull public final ConstraintLayout discountLayout;
    @NonNull public final SweepTextView sweepTitle;
    @NonNull public final LottieAnimationView loadingAnimation;
    @NonNull public final AppCompatTextView filesText;
    @NonNull public final AppCompatTextView firstText;
    @NonNull public final TextView discountText;
    @NonNull public final AppCompatTextView secondText;
    @NonNull public final AppCompatTextView thirdText;
    @NonNull public final AppCompatTextView fourthText;
    @NonNull public final TextView actionText;

    public DebugFragment(@NonNull NestedScrollView rootView, @NonNull LottieAnimationView scanAnimation,
            @NonNull ConstraintLayout discountLayout, @NonNull SweepTextView sweepTitle,
            @NonNull LottieAnimationView loadingAnimation, @NonNull AppCompatTextView filesText,
            @NonNull TextView discountText, @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
            @NonNull TextView actionText) {
        this.rootView = rootView;
        this.scanAnimation = scanAnimation;
        this.discountLayout = discountLayout;
        this.sweepTitle = sweepTitle;
        this.loadingAnimation = loadingAnimation;
        this.filesText = filesText;
        this.firstText = filesText;
        this.discountText = discountText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.actionText = actionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
