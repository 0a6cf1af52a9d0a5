package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** A folder row (item_folder_normal), as FolderItemDelegate binds it: the folder's icon and name. */
public final class FolderItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView iconView;
    public final TextView nameView;

    public FolderItemBinding(LinearLayout root, AppCompatImageView iconView, TextView nameView) {
        this.root = root;
        this.iconView = iconView;
        this.nameView = nameView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
