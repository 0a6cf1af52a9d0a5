package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** A page-size row: the size's name and a check mark when it is the chosen one. */
public final class SizeItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView checkIcon;
    public final TextView sizeText;

    public SizeItemBinding(LinearLayout rootView, AppCompatImageView checkIcon, TextView sizeText) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.sizeText = sizeText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
