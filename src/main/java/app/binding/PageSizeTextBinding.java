package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A page-size chip: one TextView that is both the root and the text. */
public final class PageSizeTextBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView textView;

    public PageSizeTextBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
