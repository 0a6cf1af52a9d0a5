package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of the page-manager guide (view_guide, merged into PreviewCreateEditGuideView). */
public final class GuideView implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeButton;
    public final AppCompatTextView descView;
    public final LottieAnimationView lottieView;
    public final View maskBottom;
    public final View maskEnd;
    public final View maskStart;
    public final View maskTop;

    public GuideView(ConstraintLayout root, AppCompatImageView closeButton, AppCompatTextView descView,
                     LottieAnimationView lottieView, View maskBottom, View maskEnd, View maskStart, View maskTop) {
        this.root = root;
        this.closeButton = closeButton;
        this.descView = descView;
        this.lottieView = lottieView;
        this.maskBottom = maskBottom;
        this.maskEnd = maskEnd;
        this.maskStart = maskStart;
        this.maskTop = maskTop;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
