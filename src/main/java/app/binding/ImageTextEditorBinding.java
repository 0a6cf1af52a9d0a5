package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.play.core.assetpacks.IconTextRowBinding;

import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView;
import pdf.pdfreader.viewer.editor.free.ui.widget.HollowMaskView;
import pdf.pdfreader.viewer.editor.free.ui.widget.MagnifierContainer;
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView;

/**
 * The image text editor's views (activity_image_text_editor, bound in ActionWrapper kind 15).
 * The root is the magnifier container, which callers also name editorView; imageView shows the
 * page image, contentView is the frame around it, maskView dims all but the edited words,
 * overlayView holds the OCR selection and progressView spins while loading or saving.
 */
public final class ImageTextEditorBinding implements ViewBinding {
    public final MagnifierContainer root;
    public final MagnifierContainer editorView;
    public final HollowMaskView maskView;
    public final SubsamplingScaleImageView imageView;
    public final FrameLayout contentView;
    public final ProgressView progressView;
    public final OCRSelectionOverlayView overlayView;

    public ImageTextEditorBinding(MagnifierContainer root, Group group, Group group1, Group group2,
            HollowMaskView maskView, AppCompatImageView view2, AppCompatImageView view3,
            AppCompatTextView view4, AppCompatImageView view5, RelativeLayout layout,
            AppCompatImageView view6, LottieAnimationView view7, AppCompatImageView view8,
            SubsamplingScaleImageView imageView, FrameLayout contentView, ProgressView progressView,
            AppCompatImageView view11, OCRSelectionOverlayView overlayView, IconTextRowBinding tipBinding,
            View view16, View view17, View view18) {
        this.root = root;
        this.editorView = root;
        this.maskView = maskView;
        this.imageView = imageView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.overlayView = overlayView;
    }

    @Override
    public MagnifierContainer getRoot() {
        return root;
    }
}
