package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding for the splash's content (layout_splash_content): logo, title, footer and the button. */
public final class ResultViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backgroundImage;
    public final View ratioView;
    public final LottieAnimationView animationView;
    public final AppCompatImageView iconView;
    public final TextView titleText;
    public final FrameLayout footerView;
    public final LinearLayout buttonView;
    public final ImageView arrow;

    private ResultViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.backgroundImage = rootView.requireViewById(R.id.splash_background);
        this.ratioView = rootView.requireViewById(R.id.splash_ratio);
        this.animationView = rootView.requireViewById(R.id.splash_animation);
        this.iconView = rootView.requireViewById(R.id.splash_icon);
        this.titleText = rootView.requireViewById(R.id.splash_title);
        this.footerView = rootView.requireViewById(R.id.splash_footer);
        this.buttonView = rootView.requireViewById(R.id.splash_button);
        this.arrow = rootView.requireViewById(R.id.splash_arrow);
    }

    public static ResultViewBinding bind(View view) {
        return new ResultViewBinding((ConstraintLayout) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
