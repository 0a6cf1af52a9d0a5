/*
 * Inflates a tool panel layout with no parent, checks each required child by id in a fixed order,
 * and builds a binding from the root and the views found. Five of the children are row views, and
 * each is wrapped through ItemRowBinding.bind as soon as it is found, so the finished object holds
 * nested row bindings beside plain views. If any lookup returns null, the labeled block is left
 * and a NullPointerException names the first missing resource. Some lookups only check that a view
 * is present, and those views are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView countText;

    /**
     * A nested row binding built from the child found by id, not the view itself; itemTwo through
     * itemFive are built the same way in inflate.
     */
    @NonNull
    public final ItemRowBinding itemOne;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final View emptyView;

    @NonNull
    public final ConstraintLayout panelTwo;

    @NonNull
    public final ConstraintLayout panelOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final View footerView;

    @NonNull
    public final View divider;

    @NonNull
    public final ItemRowBinding itemFour;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final ItemRowBinding itemTwo;

    @NonNull
    public final ItemRowBinding itemFive;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final ImageView iconRight;

    /**
     * A constraint group whose visibility applies to every view it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ItemRowBinding itemThree;

    /**
     * Takes 21 parameters in an order unlike the field list; inflate passes them by position, so
     * any reorder here must be mirrored there.
     */
    public ToolPanelBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon, @NonNull View emptyView, @NonNull TextView countText, @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull Group group, @NonNull ConstraintLayout panelOne, @NonNull ConstraintLayout panelTwo, @NonNull LinearLayout listContainer, @NonNull View footerView, @NonNull TextView textOne, @NonNull ItemRowBinding itemOne, @NonNull ItemRowBinding itemTwo, @NonNull ItemRowBinding itemThree, @NonNull ItemRowBinding itemFour, @NonNull ItemRowBinding itemFive, @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView titleText, @NonNull View divider) {
        this.root = root;
        this.countText = countText;
        this.itemOne = itemOne;
        this.textOne = textOne;
        this.iconLeft = iconLeft;
        this.emptyView = emptyView;
        this.panelTwo = panelTwo;
        this.panelOne = panelOne;
        this.textTwo = textTwo;
        this.icon = icon;
        this.footerView = footerView;
        this.divider = divider;
        this.itemFour = itemFour;
        this.listContainer = listContainer;
        this.itemTwo = itemTwo;
        this.itemFive = itemFive;
        this.titleText = titleText;
        this.textThree = textThree;
        this.iconRight = iconRight;
        this.group = group;
        this.itemThree = itemThree;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the constraint-layout root that inflate cast and passed first.
        return root;
    }

    @NonNull
    public static ToolPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout params are not applied, so whoever adds
        // getRoot to a container supplies them.
        View rootView = inflater.inflate(2131558502, null, false);
        // Set before each lookup, so when the block is left it holds the id of the child that was
        // missing.
        int missingResourceId;
        // Check required children exist
        missingId: {
            // Lookups go in ascending id order, and the first miss ends the block; for example, if
            // both the icon and the divider were missing, only the icon's id is reported.
            missingResourceId = 2131362156;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (icon == null) break missingId;
            missingResourceId = 2131362477;
            // Checked for presence only, like one image view and two text view lookups further
            // down; none of these becomes a field.
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, missingResourceId) == null) break missingId;
            missingResourceId = 2131362764;
            View emptyView = ViewBindings.findChildViewById(rootView, missingResourceId);
            if (emptyView == null) break missingId;
            missingResourceId = 2131362958;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingResourceId) == null) break missingId;
            missingResourceId = 2131362961;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (countText == null) break missingId;
            missingResourceId = 2131363291;
            ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (iconLeft == null) break missingId;
            missingResourceId = 2131363476;
            ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (iconRight == null) break missingId;
            missingResourceId = 2131363659;
            Group group = (Group) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (group == null) break missingId;
            missingResourceId = 2131363677;
            ConstraintLayout panelOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (panelOne == null) break missingId;
            missingResourceId = 2131363678;
            ConstraintLayout panelTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (panelTwo == null) break missingId;
            missingResourceId = 2131363746;
            LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (listContainer == null) break missingId;
            missingResourceId = 2131365258;
            View footerView = ViewBindings.findChildViewById(rootView, missingResourceId);
            if (footerView == null) break missingId;
            missingResourceId = 2131365286;
            if ((TextView) ViewBindings.findChildViewById(rootView, missingResourceId) == null) break missingId;
            missingResourceId = 2131365287;
            TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (textOne == null) break missingId;

            missingResourceId = 2131365291;
            View itemOneView = ViewBindings.findChildViewById(rootView, missingResourceId);
            if (itemOneView == null) break missingId;
            // bind runs only after the null check above, so it never receives null; each of the
            // five rows follows this order of find, check and bind.
            ItemRowBinding itemOne = ItemRowBinding.bind(itemOneView);

            missingResourceId = 2131365292;
            View itemTwoView = ViewBindings.findChildViewById(rootView, missingResourceId);
            if (itemTwoView == null) break missingId;
            ItemRowBinding itemTwo = ItemRowBinding.bind(itemTwoView);

            missingResourceId = 2131365293;
            View itemThreeView = ViewBindings.findChildViewById(rootView, missingResourceId);
            if (itemThreeView == null) break missingId;
            ItemRowBinding itemThree = ItemRowBinding.bind(itemThreeView);

            missingResourceId = 2131365294;
            View itemFourView = ViewBindings.findChildViewById(rootView, missingResourceId);
            if (itemFourView == null) break missingId;
            ItemRowBinding itemFour = ItemRowBinding.bind(itemFourView);

            missingResourceId = 2131365295;
            View itemFiveView = ViewBindings.findChildViewById(rootView, missingResourceId);
            if (itemFiveView == null) break missingId;
            ItemRowBinding itemFive = ItemRowBinding.bind(itemFiveView);

            missingResourceId = 2131365297;
            if ((TextView) ViewBindings.findChildViewById(rootView, missingResourceId) == null) break missingId;
            missingResourceId = 2131365298;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (textTwo == null) break missingId;
            missingResourceId = 2131365495;
            TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (textThree == null) break missingId;
            missingResourceId = 2131365766;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, missingResourceId);
            if (titleText == null) break missingId;
            missingResourceId = 2131365969;
            View divider = ViewBindings.findChildViewById(rootView, missingResourceId);
            if (divider == null) break missingId;
            // Arguments follow the constructor's order, and the root is cast to ConstraintLayout
            // only after every lookup has passed, so a missing child is reported ahead of a wrong
            // root type.
            return new ToolPanelBinding((ConstraintLayout) rootView, icon, emptyView, countText, iconLeft, iconRight, group, panelOne, panelTwo, listContainer, footerView, textOne, itemOne, itemTwo, itemThree, itemFour, itemFive, textTwo, textThree, titleText, divider);
        }

        // Reached only by break, after missingResourceId was set to the failing id;
        // getResourceName gives the entry name that ends the message.
        String missingResourceName = rootView.getResources().getResourceName(missingResourceId);
        // The message prefix comes from StringDecoder.decode called with its key argument, and
        // concat appends the missing resource's name.
        throw new NullPointerException(kotlin.collections.StringDecoder.decode("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpG2h6SRU6IA==",
                "VkT6oZQf").concat(missingResourceName));
    }
}
