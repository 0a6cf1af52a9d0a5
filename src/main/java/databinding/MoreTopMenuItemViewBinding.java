package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.R;

/** The icon, label and red dot of a MoreTopMenuItemView (view_more_top_menu_item, merged into the view itself). */
public final class MoreTopMenuItemViewBinding {
    public final ViewGroup root;
    public final ImageView icon;
    public final TextView nameText;
    public final View redDot;

    private MoreTopMenuItemViewBinding(ViewGroup root) {
        this.root = root;
        this.icon = root.findViewById(R.id.more_top_menu_icon);
        this.nameText = root.findViewById(R.id.more_top_menu_name);
        this.redDot = root.findViewById(R.id.more_top_menu_red_dot);
    }

    public static MoreTopMenuItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.view_more_top_menu_item, parent);
        return new MoreTopMenuItemViewBinding(parent);
    }

    public ViewGroup getRoot() {
        return root;
    }
}
