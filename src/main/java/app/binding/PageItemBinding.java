package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
/**
 * A ConstraintLayout with its two option TextViews (DualModeSheet mode 0). Each is set once by the constructor and
 * marked non-null.
 */
public final class PageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public PageItemBinding(@NonNull ConstraintLayout root, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Returns the outer layout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
