package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.ui.widget.AddTextColorView;

/** The views of an annotate tab that expands: its title, the tool container, a divider and the colour swatch. */
public final class AnnotateTabExpandBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView titleView;
    public final RelativeLayout container;
    public final View divider;
    public final AddTextColorView colorView;

    public AnnotateTabExpandBinding(LinearLayout rootView, AppCompatTextView titleView, RelativeLayout container,
                                    View divider, AddTextColorView colorView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.container = container;
        this.divider = divider;
        this.colorView = colorView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
