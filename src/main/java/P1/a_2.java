package P1;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding: the views of one inflated layout, reached through its root. */
public interface a_2 extends ViewBinding {
    View e();

    @NonNull
    @Override
    default View getRoot() {
        return e();
    }
}
