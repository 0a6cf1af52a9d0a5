package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** Binding of the security explanation sheet (layout_security_rationale_dialog), under the name its dialog gives it. */
public final class DismissClickListener implements ViewBinding {
    public final NestedScrollView root;
    public final TextView body1;
    public final TextView button1;
    public final TextView name2;

    public DismissClickListener(NestedScrollView root, TextView body1, TextView button1, TextView name2) {
        this.root = root;
        this.body1 = body1;
        this.button1 = button1;
        this.name2 = name2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
