package app.binding;

import android.view.View;
import android.widget.TextView;

/** A page-size chip: one TextView that is both the root and the text. */
public final class PageSizeTextBinding implements P1.a_2 {
    public final TextView rootView;
    public final TextView textView;

    public PageSizeTextBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public View e() {
        return rootView;
    }
}
