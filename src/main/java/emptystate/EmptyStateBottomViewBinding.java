package emptystate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** The views of the adjust screen's bottom tip (the stub that BottomBarInflateListener binds). */
public final class EmptyStateBottomViewBinding implements ViewBinding {
    public final TextView tipText;
    public final AppCompatImageView closeButton;
    public final ConstraintLayout root;
    public final LottieAnimationView lottieView;

    public EmptyStateBottomViewBinding(TextView tipText, AppCompatImageView closeButton, ConstraintLayout root,
            LottieAnimationView lottieView) {
        this.tipText = tipText;
        this.closeButton = closeButton;
        this.root = root;
        this.lottieView = lottieView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
