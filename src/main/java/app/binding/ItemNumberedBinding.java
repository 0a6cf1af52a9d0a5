package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Binding of a numbered FAQ step (item_numbered): its text, the spacer shown for an unnumbered step, and the number. */
public final class ItemNumberedBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatTextView text;
    @NonNull public final View spacer;
    @NonNull public final AppCompatTextView number;

    public ItemNumberedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView text, @NonNull View spacer, @NonNull AppCompatTextView number) {
        this.rootView = rootView;
        this.text = text;
        this.spacer = spacer;
        this.number = number;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
