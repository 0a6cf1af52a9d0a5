package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** The folder action dialog (dialog_folder_action): its action button, which a tap elsewhere in the dialog clicks too. */
public final class FolderActionBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView actionButton;

    private FolderActionBinding(LinearLayout root) {
        this.root = root;
        actionButton = root.findViewById(R.id.folder_action_button);
    }

    public static FolderActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FolderActionBinding((LinearLayout) inflater.inflate(R.layout.dialog_folder_action, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
