package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of a paywall's loading overlay (view_subscription_loading), inflated from a ViewStub. */
public final class OverlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animationView;
    public final TextView messageView;

    private OverlayBinding(ConstraintLayout root) {
        this.root = root;
        animationView = root.requireViewById(R.id.loading_anim);
        messageView = root.requireViewById(R.id.loading_message_tv);
    }

    public static OverlayBinding bind(View view) {
        return new OverlayBinding((ConstraintLayout) view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
