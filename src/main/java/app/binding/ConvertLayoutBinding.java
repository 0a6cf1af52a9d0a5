package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.feature.scan.widget.PaperLayout;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ZoomFrameLayout;
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView;

/** The views of the ID card convert screen (layout_convert_layout_binder; ConvertLayoutBinder binds them). */
public final class ConvertLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView backButton;
    public final LinearLayout bottomBar;
    public final FrameLayout adContainer;
    public final AppCompatTextView titleText;
    public final LinearLayout topBar;
    public final LinearLayout toolPanel;
    public final View lineView;
    public final RecyclerView filterList;
    public final AppCompatImageView aiFilterButton;
    public final AppCompatImageView cropButton;
    public final ConstraintLayout filterPanel;
    public final FrameLayout loadingContainer;
    public final ImageProgressView progressView;
    public final AppCompatImageView rotateButton;
    public final AppCompatImageView filterButton;
    public final PaperLayout paperView;
    public final LinearLayout convertButton;
    public final FrameLayout previewContainer;
    public final View topCornerView;
    public final View bottomCornerView;
    public final FrameLayout titleLayout;
    public final AppCompatTextView pageText;
    public final View maskView;
    public final ZoomFrameLayout zoomLayout;

    public ConvertLayoutBinding(ConstraintLayout root, AppCompatImageView backButton, LinearLayout bottomBar,
            FrameLayout adContainer, AppCompatTextView titleText, LinearLayout topBar, LinearLayout toolPanel,
            View lineView, RecyclerView filterList, AppCompatImageView aiFilterButton, AppCompatImageView cropButton,
            ConstraintLayout filterPanel, FrameLayout loadingContainer, ImageProgressView progressView,
            AppCompatImageView rotateButton, AppCompatImageView filterButton, PaperLayout paperView,
            LinearLayout convertButton, FrameLayout previewContainer, View topCornerView, View bottomCornerView,
            FrameLayout titleLayout, AppCompatTextView pageText, View maskView, ZoomFrameLayout zoomLayout) {
        this.root = root;
        this.backButton = backButton;
        this.bottomBar = bottomBar;
        this.adContainer = adContainer;
        this.titleText = titleText;
        this.topBar = topBar;
        this.toolPanel = toolPanel;
        this.lineView = lineView;
        this.filterList = filterList;
        this.aiFilterButton = aiFilterButton;
        this.cropButton = cropButton;
        this.filterPanel = filterPanel;
        this.loadingContainer = loadingContainer;
        this.progressView = progressView;
        this.rotateButton = rotateButton;
        this.filterButton = filterButton;
        this.paperView = paperView;
        this.convertButton = convertButton;
        this.previewContainer = previewContainer;
        this.topCornerView = topCornerView;
        this.bottomCornerView = bottomCornerView;
        this.titleLayout = titleLayout;
        this.pageText = pageText;
        this.maskView = maskView;
        this.zoomLayout = zoomLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
