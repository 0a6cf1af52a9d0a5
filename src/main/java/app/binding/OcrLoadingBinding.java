package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** The views of the OCR loading dialog (dialog_ocr_loading). */
public final class OcrLoadingBinding implements ViewBinding {
    public final TextView statusText;
    public final AppCompatImageView iconView;
    public final ConstraintLayout root;
    public final LottieAnimationView lottieView;

    public OcrLoadingBinding(TextView statusText, AppCompatImageView iconView, ConstraintLayout root,
            LottieAnimationView lottieView) {
        this.statusText = statusText;
        this.iconView = iconView;
        this.root = root;
        this.lottieView = lottieView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
