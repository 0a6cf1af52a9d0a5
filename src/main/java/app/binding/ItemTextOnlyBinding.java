/*
 * Keeps one text view as the whole layout, returned through both label and getRoot; the caller
 * supplies it already built.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemTextOnlyBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView label;

    public ItemTextOnlyBinding(@NonNull AppCompatTextView label) {
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return label;
    }
}
