package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView;

/** Binding of the progress sheet (loading_dialog): its progress view and the cancel and confirm buttons. */
public final class LoadingDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ProgressView progressView;
    @NonNull public final TextView cancelButton;
    @NonNull public final TextView confirmButton;

    public LoadingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressView progressView,
            @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
