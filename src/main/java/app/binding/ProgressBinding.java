package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView;

/**
 * Binding of ProgressDialog3, the same progress sheet (loading_dialog) that app.ui.dialog.LoadingDialog
 * shows: its progress view, the cancel button and the action button (the confirm text).
 */
public final class ProgressBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ProgressView progressView;
    @NonNull public final TextView cancelButton;
    @NonNull public final TextView actionButton;
    @NonNull public final TextView confirmText;

    public ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressView progressView,
            @NonNull TextView cancelButton, @NonNull TextView actionButton) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.cancelButton = cancelButton;
        this.actionButton = actionButton;
        this.confirmText = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ProgressBinding((ConstraintLayout) root, root.findViewById(R.id.progress_view2),
                root.findViewById(R.id.first_button), root.findViewById(R.id.text_view4));
    }
}
