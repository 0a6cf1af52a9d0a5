package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.delegate.DelegateFactory;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CropSignatureImageView;
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView;

/**
 * The signature crop screen (activity_extract_sign_crop), as LazyInitializer kind 16 binds it:
 * the back button, the picture with its crop frame, the confirm button and the progress view.
 */
public final class ExtractSignCropBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout topLayout;
    /**
     * The included overlay panel (id_0088, hidden until ScanUiRunnable kind 1 shows its container),
     * wrapped as LazyInitializer hands it over.
     */
    public final DelegateFactory overlayBinding;
    public final CropSignatureImageView cropImageView;
    public final LinearLayout bottomLayout;
    public final LinearLayout confirmLayout;
    public final AppCompatImageView backButton;
    public final ImageProgressView progressView;
    public final View topView;
    public final View toolbarStub;

    public ExtractSignCropBinding(ConstraintLayout root, LinearLayout topLayout, DelegateFactory include,
            CropSignatureImageView cropImageView, LinearLayout bottomLayout, LinearLayout confirmLayout,
            AppCompatImageView backButton, ImageProgressView progressView, View topView, View toolbarStub) {
        this.root = root;
        this.topLayout = topLayout;
        this.overlayBinding = include;
        this.cropImageView = cropImageView;
        this.bottomLayout = bottomLayout;
        this.confirmLayout = confirmLayout;
        this.backButton = backButton;
        this.progressView = progressView;
        this.topView = topView;
        this.toolbarStub = toolbarStub;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
