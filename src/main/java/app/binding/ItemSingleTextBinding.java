/*
 * Binding for a layout made of one text view: label and getRoot share that view, and nothing here
 * inflates or looks it up.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemSingleTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView label;

    public ItemSingleTextBinding(@NonNull AppCompatTextView label) {
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return label;
    }
}
