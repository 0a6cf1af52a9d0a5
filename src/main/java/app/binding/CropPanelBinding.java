package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of the adjust screen's crop panel (bound by BillingStubInflater's crop branch). */
public final class CropPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View lineView;
    public final AppCompatImageView arrowView;
    public final LinearLayout ratioLayout;
    public final TextView ratioText;
    public final AppCompatImageView leftButton;
    public final AppCompatImageView rightButton;
    public final ConstraintLayout contentLayout;
    public final LinearLayout firstActionLayout;
    public final LinearLayout secondActionLayout;

    public CropPanelBinding(ConstraintLayout root, View lineView, AppCompatImageView arrowView,
            LinearLayout ratioLayout, TextView ratioText, AppCompatImageView leftButton,
            AppCompatImageView rightButton, ConstraintLayout contentLayout, LinearLayout firstActionLayout,
            LinearLayout secondActionLayout) {
        this.root = root;
        this.lineView = lineView;
        this.arrowView = arrowView;
        this.ratioLayout = ratioLayout;
        this.ratioText = ratioText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.firstActionLayout = firstActionLayout;
        this.secondActionLayout = secondActionLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
