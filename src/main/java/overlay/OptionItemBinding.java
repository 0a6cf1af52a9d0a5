package overlay;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the debug screen's notify overlay (layout_debug_notify): the overlay and its animation. */
public final class OptionItemBinding implements ViewBinding {
    public final View layoutNotify;
    public final LottieAnimationView lottieView;

    public OptionItemBinding(View layoutNotify, LottieAnimationView lottieView) {
        this.layoutNotify = layoutNotify;
        this.lottieView = lottieView;
    }

    public static OptionItemBinding bind(View view) {
        LottieAnimationView lottie = view.findViewById(R.id.lottie_view);
        if (lottie == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.lottie_view));
        }
        return new OptionItemBinding(view, lottie);
    }

    @Override
    public View getRoot() {
        return layoutNotify;
    }
}
