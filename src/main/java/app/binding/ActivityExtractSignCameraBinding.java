package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraExtractSignRectView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.R2LevelView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ShotButtonView;
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView;

/**
 * The views of the signature camera (activity_extract_sign_camera), bound by ExtractSignCameraActivity.inflateBinding in
 * its order and named as ExtractSignCameraActivity reads them.
 */
public final class ActivityExtractSignCameraBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivBack;
    public final View anchor;
    public final CameraGridView gridView;
    public final R2LevelView levelView;
    public final CameraView cameraView;
    public final View overlay;
    public final CameraExtractSignRectView previewFrame;
    public final FrameLayout targetLayout;
    public final FrameLayout btnClose;
    public final AppCompatImageView ivRotate;
    public final CameraToolbarBinding controls;
    public final View divider;
    public final ProgressView loading;
    public final ConstraintLayout rootLayout;
    public final ShotButtonView btnShutter;

    public ActivityExtractSignCameraBinding(ConstraintLayout root, AppCompatImageView ivBack, View anchor,
            CameraGridView gridView, R2LevelView levelView, CameraView cameraView, View overlay,
            CameraExtractSignRectView previewFrame, FrameLayout targetLayout, FrameLayout btnClose,
            AppCompatImageView ivRotate, CameraToolbarBinding controls, View divider, ProgressView loading,
            ConstraintLayout rootLayout, ShotButtonView btnShutter) {
        this.root = root;
        this.ivBack = ivBack;
        this.anchor = anchor;
        this.gridView = gridView;
        this.levelView = levelView;
        this.cameraView = cameraView;
        this.overlay = overlay;
        this.previewFrame = previewFrame;
        this.targetLayout = targetLayout;
        this.btnClose = btnClose;
        this.ivRotate = ivRotate;
        this.controls = controls;
        this.divider = divider;
        this.loading = loading;
        this.rootLayout = rootLayout;
        this.btnShutter = btnShutter;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
