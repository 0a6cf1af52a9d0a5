/*
 * Inflates a row layout and resolves nine child views by resource id, stopping at the first one
 * that is absent. inflate looks each id up in a fixed order through
 * ViewBindings.findChildViewById. The first null jumps to a shared exit that turns the current id
 * into a resource name and throws a NullPointerException. On success the constructor only stores
 * the references, the same root ConstraintLayout object ends up in both rootView and innerLayout,
 * and getRoot() returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a recycle bin row (footer_panel). The views come in ascending id order, which is the
 * alphabetical order of the layout's original id names: badge, count, expiry info, icon, title,
 * check; the selected mask is the last view.
 */
public final class FooterPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View dividerView;

  public final AppCompatTextView badgeText;

  public final AppCompatTextView countText;

  public final AppCompatTextView infoText;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText;

  public final AppCompatImageView checkImage;

  /**
   * inflate passes the root view itself here, so this is the same object as rootView, not a
   * separate child found by id.
   */
  public final ConstraintLayout innerLayout;

  public final View selectedMask;

  public FooterPanelBinding(
      ConstraintLayout rootView,
      View dividerView,
      AppCompatTextView badgeText,
      AppCompatTextView countText,
      AppCompatTextView infoText,
      AppCompatImageView iconImage,
      AppCompatTextView titleText,
      AppCompatImageView checkImage,
      ConstraintLayout innerLayout,
      View selectedMask) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.badgeText = badgeText;
    this.countText = countText;
    this.infoText = infoText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.checkImage = checkImage;
    this.innerLayout = innerLayout;
    this.selectedMask = selectedMask;
  }

  /**
   * parent only supplies layout parameters because attachToRoot is false, so the caller must add
   * the returned root to a container itself. The typed lookups cast to the expected widget class,
   * so a view of another class under one of those ids throws ClassCastException instead of
   * reaching the missing-id exit.
   */
  public static FooterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131558770, parent, false);
    int id;
    missingId: {
      id = 2131362225;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363379;
      AppCompatTextView badgeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131363382;
      AppCompatTextView countText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363385;
      AppCompatTextView infoText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131363391;
      AppCompatImageView iconImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363393;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363397;
      AppCompatImageView checkImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      // The root is cast before the last lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the selectedMask id is also absent.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = 2131364801;
      View selectedMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedMask == null) {
        break missingId;
      }

      return new FooterPanelBinding(innerLayout, dividerView, badgeText,
          countText, infoText, iconImage, titleText, checkImage, innerLayout, selectedMask);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    // getResourceName throws Resources.NotFoundException instead if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppQWhxSQo6IA==",
        "5QNhhteh").concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
