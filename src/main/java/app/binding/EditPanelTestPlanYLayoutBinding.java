package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of edit_panel_test_plan_y_layout, which PdfEditTestPlanYView inflates into itself: the
 * view is the root, and it looks up and hands in each child.
 */
public final class EditPanelTestPlanYLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /** fl_03f0: the add-image mode. */
    @NonNull
    public final FrameLayout addImage;

    /** fl_03f1: the add-text mode. */
    @NonNull
    public final FrameLayout addText;

    /** fl_0401: the edit-text mode. */
    @NonNull
    public final FrameLayout textMode;

    /** id_0427: the mark under the selected mode. */
    @NonNull
    public final View markView;

    /** id_042e: the line along the panel's top. */
    @NonNull
    public final View divider;

    /** icon_search: back. */
    @NonNull
    public final AppCompatImageView backIcon;

    public EditPanelTestPlanYLayoutBinding(@NonNull ConstraintLayout root,
                                           @NonNull FrameLayout addImage,
                                           @NonNull FrameLayout addText,
                                           @NonNull FrameLayout textMode,
                                           @NonNull View markView,
                                           @NonNull View divider,
                                           @NonNull AppCompatImageView backIcon) {
        this.root = root;
        this.addImage = addImage;
        this.addText = addText;
        this.textMode = textMode;
        this.markView = markView;
        this.divider = divider;
        this.backIcon = backIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
