/*
 * Inflates a layout whose root is itself a text view and wraps that one view, which serves as both
 * root and only bound child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
public final class InflatedTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView label;

    public InflatedTextBinding(@NonNull AppCompatTextView label) {
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return label;
    }

    @NonNull
    public static InflatedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false, the returned view is the layout's root rather than parent, and
        // parent only supplies layout params.
        View root = inflater.inflate(2131558964, parent, false);
        // A null inflate result becomes a NullPointerException whose message comes from
        // StringDecoder.decode, and this happens before the cast below runs.
        if (root == null) {
            throw new NullPointerException(kotlin.collections.StringDecoder.decode("AW8hdANpXXc=", "K7sNU8nk"));
        }
        // The cast assumes the layout's root is an AppCompatTextView; any other root type throws
        // ClassCastException.
        return new InflatedTextBinding((AppCompatTextView) root);
    }
}
