package P1;

import android.view.View;

/** A view binding: the views of one inflated layout, reached through its root. */
public interface a_2 {
    View e();
}
