package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The AppCompatTextView is the whole layout, and getRoot returns label itself.
 */
public final class ItemTextOnlyBinding implements P1.a_2 {
    @NonNull
    public final AppCompatTextView label;

    public ItemTextOnlyBinding(@NonNull AppCompatTextView label) {
        this.label = label;
    }

    @NonNull
    @Override
    public View e() {
        return label;
    }
}
