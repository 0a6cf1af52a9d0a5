package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView;

/** Binding of the reading loading dialog (dialog_loading2): its root and its progress view. */
public final class ViewTranslationListener implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressView progressView;

    public ViewTranslationListener(ConstraintLayout root, ProgressView progressView) {
        this.root = root;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
