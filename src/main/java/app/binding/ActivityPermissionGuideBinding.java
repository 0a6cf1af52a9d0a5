package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** The home-screen permission guide (activity_home_screen_permission_guide): animation, confirm, description, indicator. */
public final class ActivityPermissionGuideBinding implements ViewBinding {
    public final FrameLayout root;
    public final LottieAnimationView lottieAnimationView;
    public final TextView tvConfirm;
    public final TextView tvDescription;
    public final View viewIndicator;

    public ActivityPermissionGuideBinding(FrameLayout root, LottieAnimationView lottieAnimationView, TextView tvConfirm,
                                          TextView tvDescription, View viewIndicator) {
        this.root = root;
        this.lottieAnimationView = lottieAnimationView;
        this.tvConfirm = tvConfirm;
        this.tvDescription = tvDescription;
        this.viewIndicator = viewIndicator;
    }

    public static ActivityPermissionGuideBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_home_screen_permission_guide, null, false);
        return new ActivityPermissionGuideBinding(root, root.findViewById(R.id.lottie_animation_view),
                root.findViewById(R.id.text_view6), root.findViewById(R.id.text_view7), root.findViewById(R.id.id_0594));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
