/*
 * Binds a constraint-layout root, a compression progress widget and a divider view, exposing each
 * as a final field and returning the root from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView;

import androidx.viewbinding.ViewBinding;
public final class CompressCompletedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CompressCompletedView progressView;

    @NonNull
    public final View divider;

    /**
     * The caller must pass views that already exist, since the binding does no lookup of its own.
     */
    public CompressCompletedBinding(@NonNull ConstraintLayout root, @NonNull CompressCompletedView progressView, @NonNull View divider) {
        this.root = root;
        this.progressView = progressView;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
