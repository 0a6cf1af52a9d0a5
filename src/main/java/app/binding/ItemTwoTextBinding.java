/*
 * Inflates the two-text item layout, finds its title and subtitle by id, and can attach the root
 * to a parent before wrapping the three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
public final class ItemTwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public ItemTwoTextBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it; false
     * leaves the root detached for the caller to add.
     */
    @NonNull
    public static ItemTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView means the returned root is
        // the inflated layout itself, not parent.
        View root = inflater.inflate(pdf.pdfreader.viewer.editor.free.R.layout.item_two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to ConstraintLayout, and both children are fetched with generated id
        // constants rather than raw numbers.
        return new ItemTwoTextBinding((ConstraintLayout) root,
                root.findViewById(pdf.pdfreader.viewer.editor.free.R.id.title_text),
                root.findViewById(pdf.pdfreader.viewer.editor.free.R.id.subtitle_text));
    }
}
