package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** The compress level sheet (item_compress): its level rows, badges, warning and size text. */
public final class CompressItemBinding implements ViewBinding {
    @NonNull public final NestedScrollView root;
    @NonNull public final ConstraintLayout largeBadge;
    @NonNull public final ConstraintLayout mediumBadge;
    @NonNull public final ConstraintLayout optionButton;
    @NonNull public final ConstraintLayout optionRow;
    @NonNull public final LinearLayout smallIcon;
    @NonNull public final LinearLayout smallBadge;
    @NonNull public final ConstraintLayout mediumIcon;
    @NonNull public final ConstraintLayout largeOption;
    @NonNull public final ConstraintLayout warningText;
    @NonNull public final AppCompatTextView largeIcon;
    @NonNull public final AppCompatTextView sizeText;

    public CompressItemBinding(@NonNull NestedScrollView root, @NonNull ConstraintLayout largeBadge,
            @NonNull ConstraintLayout mediumBadge, @NonNull ConstraintLayout optionButton,
            @NonNull ConstraintLayout optionRow, @NonNull LinearLayout smallIcon,
            @NonNull LinearLayout smallBadge, @NonNull ConstraintLayout mediumIcon,
            @NonNull ConstraintLayout largeOption, @NonNull ConstraintLayout warningText,
            @NonNull AppCompatTextView largeIcon, @NonNull AppCompatTextView sizeText) {
        this.root = root;
        this.largeBadge = largeBadge;
        this.mediumBadge = mediumBadge;
        this.optionButton = optionButton;
        this.optionRow = optionRow;
        this.smallIcon = smallIcon;
        this.smallBadge = smallBadge;
        this.mediumIcon = mediumIcon;
        this.largeOption = largeOption;
        this.warningText = warningText;
        this.largeIcon = largeIcon;
        this.sizeText = sizeText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
