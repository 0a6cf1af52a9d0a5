/*
 * Binds an existing six-row layout. bind looks up the row containers and, inside rows 1, 2, 5 and
 * 6, an animation or icon plus a label, then packs them all into one object. A shared id variable
 * tracks the lookup in progress, so when any child is missing the block is left and the thrown
 * NullPointerException names that resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLinearGridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LottieAnimationView anim1;

    @NonNull
    public final TextView label1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final TextView label2;

    @NonNull
    public final LottieAnimationView anim5;

    @NonNull
    public final TextView label5;

    @NonNull
    public final AppCompatImageView icon6;

    @NonNull
    public final TextView label6;

    /**
     * Row containers 1, 2, 5 and 6 each pair with an animation or icon and a label that are bound
     * as separate fields.
     */
    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final LinearLayout row6;

    @NonNull
    public final LinearLayout row4;

    /**
     * Set from the root in bind, so any change made through row3 affects the whole item.
     */
    @NonNull
    public final LinearLayout row3;

    /**
     * The parameter order differs from the field declaration order, and callers must follow this
     * signature, because bind passes its arguments by position.
     */
    public ItemLinearGridBinding(@NonNull LinearLayout root, @NonNull LinearLayout row1, @NonNull LottieAnimationView anim1, @NonNull TextView label1, @NonNull LinearLayout row2, @NonNull AppCompatImageView icon2, @NonNull TextView label2, @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LottieAnimationView anim5, @NonNull TextView label5, @NonNull LinearLayout row6, @NonNull AppCompatImageView icon6, @NonNull TextView label6) {
        this.root = root;
        this.anim1 = anim1;
        this.label1 = label1;
        this.icon2 = icon2;
        this.label2 = label2;
        this.anim5 = anim5;
        this.label5 = label5;
        this.icon6 = icon6;
        this.label6 = label6;
        this.row1 = row1;
        this.row2 = row2;
        this.row5 = row5;
        this.row6 = row6;
        this.row4 = row4;
        this.row3 = row3;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemLinearGridBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, on a miss, it holds the id of the child that was
        // not found.
        int id;
        missingId: {
            // Find all required children by ID
            id = 2131363943;
            // Lookups run in ascending id order and the first miss ends the block, so each call
            // reports at most one missing child.
            LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) break missingId;

            id = 2131363944;
            LottieAnimationView anim1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (anim1 == null) break missingId;

            id = 2131363945;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) break missingId;

            id = 2131363946;
            LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) break missingId;

            id = 2131363947;
            AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) break missingId;

            id = 2131363948;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) break missingId;

            // The root layout is also handed over as row3
            LinearLayout rootLayout = (LinearLayout) rootView;

            // The cast of rootView just above runs before this lookup, so a root that isn't a
            // LinearLayout throws ClassCastException before the remaining children are checked.
            id = 2131363951;
            LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) break missingId;

            id = 2131363955;
            LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) break missingId;

            id = 2131363956;
            LottieAnimationView anim5 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (anim5 == null) break missingId;

            id = 2131363957;
            TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) break missingId;

            id = 2131363958;
            LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row6 == null) break missingId;

            id = 2131363959;
            AppCompatImageView icon6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon6 == null) break missingId;

            id = 2131363960;
            TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) break missingId;

            // Arguments follow the constructor's order, not the field order; for example,
            // rootLayout appears first as root and again eighth as row3.
            ItemLinearGridBinding result = new ItemLinearGridBinding(rootLayout, row1, anim1, label1, row2, icon2, label2, rootLayout, row4, row5, anim5, label5, row6, icon6, label6);
            return result;
        }
        // Reached only by break, after id was set to the failing lookup's id; getResourceName
        // converts it into an entry name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // The message prefix comes from StringDecoder.decode called with a key, and the resource
        // name is appended with concat.
        throw new NullPointerException(kotlin.collections.StringDecoder.decode("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpGWgTSQo6IA==",
                "zh2wm3Np").concat(missingResourceName));
    }
}
