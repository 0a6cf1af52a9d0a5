package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the PDF-to-Word converting view: its loading animation, the message and the button
 * that are hidden while the conversion runs.
 */
public final class ConvertLoadingBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final LottieAnimationView loadingView;
    @NonNull public final TextView messageView;
    @NonNull public final TextView buttonView;

    public ConvertLoadingBinding(@NonNull View rootView, @NonNull LottieAnimationView loadingView,
            @NonNull TextView messageView, @NonNull TextView buttonView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.messageView = messageView;
        this.buttonView = buttonView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
