package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.Pdf2WordConvertBottomView;

/** The inside of a CompressCompletedView (view_compress_completed); controller is the view that holds it. */
public final class ConvertViewHolder implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final Pdf2WordConvertBottomView bottomView;
    @NonNull public final CompressCompletedView controller;

    public ConvertViewHolder(@NonNull View root, @NonNull CompressCompletedView controller) {
        this.root = root;
        this.controller = controller;
        this.bottomView = root.findViewById(R.id.compress_completed_bottom);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
