package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the recycle bin's sort sheet (item_sort_option), in the order SortOptionHolder passes
 * its views: the ascending/descending buttons, the four sort options with their count texts, the
 * extra option with its label, and the divider. The click handlers name the ascending and
 * descending buttons the primary and secondary view, and the size option the check view.
 */
public final class ItemViewHolder implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ascendingButton;
    @NonNull public final AppCompatImageView descendingButton;
    @NonNull public final AppCompatImageView primaryView;
    @NonNull public final AppCompatImageView secondaryView;
    @NonNull public final LinearLayout typeOption;
    @NonNull public final LinearLayout sizeOption;
    @NonNull public final LinearLayout checkView;
    @NonNull public final LinearLayout nameOption;
    @NonNull public final LinearLayout dateOption;
    @NonNull public final AppCompatTextView typeCountText;
    @NonNull public final AppCompatTextView nameCountText;
    @NonNull public final AppCompatTextView sizeCountText;
    @NonNull public final AppCompatTextView dateCountText;
    @NonNull public final AppCompatTextView extraOption;
    @NonNull public final AppCompatTextView extraOptionLabel;
    @NonNull public final View divider;

    public ItemViewHolder(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ascendingButton,
            @NonNull AppCompatImageView descendingButton, @NonNull LinearLayout typeOption,
            @NonNull LinearLayout sizeOption, @NonNull LinearLayout nameOption,
            @NonNull LinearLayout dateOption, @NonNull AppCompatTextView typeCountText,
            @NonNull AppCompatTextView nameCountText, @NonNull AppCompatTextView sizeCountText,
            @NonNull AppCompatTextView dateCountText, @NonNull AppCompatTextView extraOption,
            @NonNull AppCompatTextView extraOptionLabel, @NonNull View divider) {
        this.rootView = rootView;
        this.ascendingButton = ascendingButton;
        this.descendingButton = descendingButton;
        this.primaryView = ascendingButton;
        this.secondaryView = descendingButton;
        this.typeOption = typeOption;
        this.sizeOption = sizeOption;
        this.checkView = sizeOption;
        this.nameOption = nameOption;
        this.dateOption = dateOption;
        this.typeCountText = typeCountText;
        this.nameCountText = nameCountText;
        this.sizeCountText = sizeCountText;
        this.dateCountText = dateCountText;
        this.extraOption = extraOption;
        this.extraOptionLabel = extraOptionLabel;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
