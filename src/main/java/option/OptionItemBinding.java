package option;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of a paywall's plan option (item_subscription_option): its title and animation. */
public final class OptionItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleTextView;
    public final LottieAnimationView animationView;

    public OptionItemBinding(ConstraintLayout root, TextView titleTextView, LottieAnimationView animationView) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.animationView = animationView;
    }

    public static OptionItemBinding bind(View view) {
        TextView title = view.findViewById(R.id.option_title);
        LottieAnimationView animation = view.findViewById(R.id.option_animation);
        if (title == null || animation == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(title == null ? R.id.option_title : R.id.option_animation));
        }
        return new OptionItemBinding((ConstraintLayout) view, title, animation);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
