package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

/** A page-colour swatch: the colour, its outline, a check mark, and the "no colour" icon. */
public final class ColorItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView noneIcon;
    public final AppCompatImageView checkIcon;
    public final ImageFilterView colorView;
    public final View outlineView;

    public ColorItemBinding(FrameLayout rootView, AppCompatImageView noneIcon, AppCompatImageView checkIcon,
                            ImageFilterView colorView, View outlineView) {
        this.rootView = rootView;
        this.noneIcon = noneIcon;
        this.checkIcon = checkIcon;
        this.colorView = colorView;
        this.outlineView = outlineView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
