/*
 * Collects the views of a subscription screen into one holder: a constraint-layout root, six
 * constraint groups, texts, images, an animation, a scroll view, a view stub and a SKU group
 * widget, plus three nested option bindings and a nested toolbar binding. It does no inflation or
 * lookup. The caller builds every part and passes it to the constructor, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;
import pdf.pdfreader.viewer.editor.free.widget.scroll.ReaderNestedScrollView;
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView;

import androidx.viewbinding.ViewBinding;
import option.OptionItemBinding;
import toolbar.ToolbarBinding;

public final class SubscriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView ctaText;

    @NonNull
    public final Space spacer;

    /**
     * A constraint group sets the visibility of all the views it references together, so changing
     * a group's visibility overrides what those views set on their own.
     */
    @NonNull
    public final Group groupFooter;

    @NonNull
    public final Group groupPrice;

    @NonNull
    public final Group groupTrial;

    @NonNull
    public final Group groupHeader;

    @NonNull
    public final Group groupBody;

    @NonNull
    public final Group groupExtra;

    @NonNull
    public final SubscriptionSKUGroup skuGroup;

    @NonNull
    public final TextView trialText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final View spacerTop;

    @NonNull
    public final ItalicTextView bodyText;

    /**
     * Held as a binding object rather than a view, so its views are reached through that object's
     * own members; optionOne and optionTwo work the same way.
     */
    @NonNull
    public final OptionItemBinding optionThree;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View closeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final OptionItemBinding optionTwo;

    @NonNull
    public final OptionItemBinding optionOne;

    @NonNull
    public final View badge;

    @NonNull
    public final ReaderNestedScrollView scrollView;

    @NonNull
    public final TextView legalText;

    /**
     * Holds a ToolbarBinding, reached like the option bindings through its own members.
     */
    @NonNull
    public final ToolbarBinding bannerView;

    @NonNull
    public final TextView priceText;

    /**
     * A ViewStub is a placeholder until it is inflated, at which point it is replaced in the
     * hierarchy, so this reference serves only for that inflate call.
     */
    @NonNull
    public final ViewStub stub;

    /**
     * Takes 28 arguments in an order unlike the field list; for example, root comes first and
     * groupFooter second, and the three option bindings come just before ctaText at the end.
     */
    public SubscriptionBinding(@NonNull ConstraintLayout root, @NonNull Group groupFooter, @NonNull Group groupPrice, @NonNull Group groupTrial, @NonNull AppCompatImageView icon, @NonNull LottieAnimationView animation, @NonNull TextView trialText, @NonNull View spacerTop, @NonNull View divider, @NonNull Group groupHeader, @NonNull ViewStub stub, @NonNull Group groupBody, @NonNull ToolbarBinding bannerView, @NonNull TextView footerText, @NonNull View closeButton, @NonNull ItalicTextView bodyText, @NonNull TextView titleText, @NonNull ReaderNestedScrollView scrollView, @NonNull SubscriptionSKUGroup skuGroup, @NonNull TextView legalText, @NonNull TextView priceText, @NonNull View badge, @NonNull Space spacer, @NonNull Group groupExtra, @NonNull OptionItemBinding optionOne, @NonNull OptionItemBinding optionTwo, @NonNull OptionItemBinding optionThree, @NonNull TextView ctaText) {
        this.root = root;
        this.ctaText = ctaText;
        this.spacer = spacer;
        this.groupFooter = groupFooter;
        this.groupPrice = groupPrice;
        this.groupTrial = groupTrial;
        this.groupHeader = groupHeader;
        this.groupBody = groupBody;
        this.groupExtra = groupExtra;
        this.skuGroup = skuGroup;
        this.trialText = trialText;
        this.icon = icon;
        this.spacerTop = spacerTop;
        this.bodyText = bodyText;
        this.optionThree = optionThree;
        this.animation = animation;
        this.divider = divider;
        this.footerText = footerText;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.optionTwo = optionTwo;
        this.optionOne = optionOne;
        this.badge = badge;
        this.scrollView = scrollView;
        this.legalText = legalText;
        this.bannerView = bannerView;
        this.priceText = priceText;
        this.stub = stub;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the constraint root, not the scroll view, so whoever attaches this binding adds
        // the whole screen.
        return root;
    }
}
