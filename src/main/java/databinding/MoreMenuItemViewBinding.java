package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.R;

/** The label and red dot of a MoreMenuItemView (view_more_menu_item, merged into the view itself). */
public final class MoreMenuItemViewBinding {
    public final ViewGroup root;
    public final TextView nameText;
    public final View redDot;

    private MoreMenuItemViewBinding(ViewGroup root) {
        this.root = root;
        this.nameText = root.findViewById(R.id.more_menu_name);
        this.redDot = root.findViewById(R.id.more_menu_red_dot);
    }

    public static MoreMenuItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.view_more_menu_item, parent);
        return new MoreMenuItemViewBinding(parent);
    }

    public ViewGroup getRoot() {
        return root;
    }
}
