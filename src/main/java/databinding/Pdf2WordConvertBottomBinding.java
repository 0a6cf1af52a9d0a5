package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** The views of the bar under a finished conversion: the enquiry offer, its progress and its close button. */
public final class Pdf2WordConvertBottomBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Group contentGroup;
    public final AppCompatImageView hintIcon;
    public final LinearLayout convertLayout;
    public final Group progressGroup;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView statusIcon;
    public final LinearLayout actionLayout;
    public final ConstraintLayout rootContainer;
    public final TextView titleView;
    public final AppCompatTextView actionTextView;
    public final TextView enquiryTitleView;

    public Pdf2WordConvertBottomBinding(ConstraintLayout rootView, Group contentGroup, AppCompatImageView hintIcon,
                                        LinearLayout convertLayout, Group progressGroup, AppCompatImageView closeIcon,
                                        AppCompatImageView statusIcon, LinearLayout actionLayout,
                                        ConstraintLayout rootContainer, TextView titleView,
                                        AppCompatTextView actionTextView, TextView enquiryTitleView) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.hintIcon = hintIcon;
        this.convertLayout = convertLayout;
        this.progressGroup = progressGroup;
        this.closeIcon = closeIcon;
        this.statusIcon = statusIcon;
        this.actionLayout = actionLayout;
        this.rootContainer = rootContainer;
        this.titleView = titleView;
        this.actionTextView = actionTextView;
        this.enquiryTitleView = enquiryTitleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
