package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the permission hint sheet (dialog_permission_hint): title, message and its two buttons. */
public final class DialogPermissionHintBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvMessage;
    @NonNull public final TextView tvOpenSetting;
    @NonNull public final TextView tvCancel;

    public DialogPermissionHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvMessage, @NonNull TextView tvOpenSetting, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvOpenSetting = tvOpenSetting;
        this.tvCancel = tvCancel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogPermissionHintBinding((LinearLayout) root, root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_message), root.findViewById(R.id.tv_open_setting),
                root.findViewById(R.id.tv_cancel));
    }
}
