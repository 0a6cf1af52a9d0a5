/*
 * Wraps a single text view that is both the root and the only bound child, so getRoot and label
 * return the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
public final class ItemCaptionBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView label;

    public ItemCaptionBinding(@NonNull AppCompatTextView label) {
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return label;
    }
}
