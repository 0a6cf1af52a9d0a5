package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** The views of the reader's PDF-to-Word state: a done icon, an idle animation and a loading animation. */
public final class PreviewPdf2WordStateBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView iconView;
    public final LottieAnimationView idleAnimation;
    public final LottieAnimationView loadingAnimation;

    public PreviewPdf2WordStateBinding(FrameLayout rootView, AppCompatImageView iconView,
                                       LottieAnimationView idleAnimation, LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.idleAnimation = idleAnimation;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
