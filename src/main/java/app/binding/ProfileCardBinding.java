/*
 * Inflates a card layout, checks that twenty-one child views are present, and returns a binding
 * that keeps eighteen of them plus the root. inflate resolves each id in a fixed sequence with
 * ViewBindings.findChildViewById and casts the result to the widget class it expects. The first
 * null sends control to a shared exit that throws a NullPointerException whose message ends in
 * that id's resource name. When every lookup succeeds, the root is cast to ConstraintLayout and
 * handed with the kept views to the constructor, which only stores them. getRoot() then returns
 * that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final ConstraintLayout contentLayout;

  public final Group groupOne;

  public final Group groupTwo;

  public final Group groupThree;

  public final Group groupFour;

  public final ShapeableImageView imageOne;

  public final ShapeableImageView imageTwo;

  public final ShapeableImageView imageThree;

  public final ShapeableImageView imageFour;

  public final View dividerView;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final AppCompatImageView iconLeft;

  public final AppCompatImageView iconRight;

  public final TextView textPrimary;

  public final TextView textSecondary;

  /**
   * The constructor only stores its arguments, with no null checks, so a direct caller that
   * bypasses inflate can leave any field null.
   */
  public ProfileCardBinding(
      ConstraintLayout rootView,
      AppCompatTextView titleText,
      ConstraintLayout contentLayout,
      Group groupOne,
      Group groupTwo,
      Group groupThree,
      Group groupFour,
      ShapeableImageView imageOne,
      ShapeableImageView imageTwo,
      ShapeableImageView imageThree,
      ShapeableImageView imageFour,
      View dividerView,
      View dividerTwo,
      View dividerThree,
      View dividerFour,
      AppCompatImageView iconLeft,
      AppCompatImageView iconRight,
      TextView textPrimary,
      TextView textSecondary) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.groupThree = groupThree;
    this.groupFour = groupFour;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.dividerView = dividerView;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  /**
   * parent is used only to build layout parameters for the inflated root, because attachToRoot is
   * false; the caller adds the root to a container. A view found under a listed id but of another
   * class fails its cast with ClassCastException rather than producing the missing-id message.
   */
  public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131558643, parent, false);
    int id;
    missingId: {
      // Lookups search the inflated root's descendants, and the order matters for reporting. With
      // both titleText and textSecondary absent, the exception names titleText's id because its
      // check runs first.
      id = 2131362276;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362548;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Four Group lookups come first, then four ShapeableImageView lookups, then four plain View
      // lookups. Each run is passed to the constructor in this same order, so reordering ids
      // within a run silently swaps the fields.
      id = 2131363134;
      Group groupOne = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = 2131363135;
      Group groupTwo = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = 2131363136;
      Group groupThree = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupThree == null) {
        break missingId;
      }

      id = 2131363137;
      Group groupFour = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupFour == null) {
        break missingId;
      }

      id = 2131363237;
      ShapeableImageView imageOne = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131363238;
      ShapeableImageView imageTwo = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131363239;
      ShapeableImageView imageThree = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131363240;
      ShapeableImageView imageFour = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      // The divider lookups take no cast, so any view class under these ids is accepted.
      id = 2131363242;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363243;
      View dividerTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131363244;
      View dividerThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = 2131363245;
      View dividerFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      // arrowLeft, arrowMiddle and arrowRight are checked only for presence and are not passed to
      // the constructor, yet any one of them being absent still aborts inflation.
      id = 2131363247;
      AppCompatImageView arrowLeft = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = 2131363248;
      AppCompatImageView arrowMiddle = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowMiddle == null) {
        break missingId;
      }

      id = 2131363249;
      AppCompatImageView arrowRight = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = 2131363250;
      AppCompatImageView iconLeft = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = 2131363416;
      AppCompatImageView iconRight = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = 2131365408;
      TextView textPrimary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = 2131365431;
      TextView textSecondary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup succeeded, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id exception.
      return new ProfileCardBinding((ConstraintLayout) rootView, titleText, contentLayout,
          groupOne, groupTwo, groupThree, groupFour, imageOne, imageTwo, imageThree, imageFour,
          dividerView, dividerTwo, dividerThree, dividerFour, iconLeft, iconRight, textPrimary,
          textSecondary);
    }
    // The message ends with the resource name of the first id whose findChildViewById result was null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an id these resources do not define,
    // which would replace this NullPointerException.
    throw new NullPointerException(kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpO2gTSRI6IA==",
        "ErNsO3Vg").concat(missingId));
  }

  /**
   * Returns the same root object passed to the constructor; from inflate, that is the inflated
   * layout's root.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
