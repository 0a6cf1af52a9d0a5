package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView;

/** The views of the adjust screen's filter panel (bound by FilterPanelInflateListener). */
public final class FilterPopupBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final Group applyAllGroup;
    public final TextView upgradeText;
    public final ImageView closeButton;
    public final View lineView;
    public final RecyclerView filterList;
    public final AppCompatImageView applyIcon;
    public final TextView actionButton;
    public final AppCompatImageView aiFilterButton;
    public final AppCompatImageView cropButton;
    public final ConstraintLayout filterPanel;
    public final LottieAnimationView glLoading;
    public final ItalicTextView premiumTag;
    public final TextView tipText;

    public FilterPopupBinding(ConstraintLayout root, ConstraintLayout contentLayout, Group applyAllGroup,
            TextView upgradeText, ImageView closeButton, View lineView, RecyclerView filterList,
            AppCompatImageView applyIcon, TextView actionButton, AppCompatImageView aiFilterButton,
            AppCompatImageView cropButton, ConstraintLayout filterPanel, LottieAnimationView glLoading,
            ItalicTextView premiumTag, TextView tipText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.applyAllGroup = applyAllGroup;
        this.upgradeText = upgradeText;
        this.closeButton = closeButton;
        this.lineView = lineView;
        this.filterList = filterList;
        this.applyIcon = applyIcon;
        this.actionButton = actionButton;
        this.aiFilterButton = aiFilterButton;
        this.cropButton = cropButton;
        this.filterPanel = filterPanel;
        this.glLoading = glLoading;
        this.premiumTag = premiumTag;
        this.tipText = tipText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
