package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2;
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView;

/** A page of the adjust screen's preview (image_adjust_preview_container), bound by ImageAdjustPreviewViewHolder.create2. */
public final class ImageAdjustPreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageAdjustHeaderBinding header;
    public final AppCompatImageView placeholderImage;
    public final CropImageView2 cropView;
    public final ImageProgressView progressView;

    public ImageAdjustPreviewBinding(ConstraintLayout root, ImageAdjustHeaderBinding header,
            AppCompatImageView placeholderImage, CropImageView2 cropView, ImageProgressView progressView) {
        this.root = root;
        this.header = header;
        this.placeholderImage = placeholderImage;
        this.cropView = cropView;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
