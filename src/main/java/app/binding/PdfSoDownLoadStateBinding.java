package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** The views of the PDF-to-Word converter download state: a done/download icon and a loading animation. */
public final class PdfSoDownLoadStateBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView imageView;
    public final LottieAnimationView animationView;

    public PdfSoDownLoadStateBinding(FrameLayout rootView, AppCompatImageView imageView, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
