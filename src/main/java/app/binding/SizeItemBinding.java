package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/** A page-size row: the size's name and a check mark when it is the chosen one. */
public final class SizeItemBinding implements P1.a_2 {
    public final LinearLayout rootView;
    public final AppCompatImageView checkIcon;
    public final TextView sizeText;

    public SizeItemBinding(LinearLayout rootView, AppCompatImageView checkIcon, TextView sizeText) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.sizeText = sizeText;
    }

    @Override
    public View e() {
        return rootView;
    }
}
