package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FooterPanelBinding implements P1.a_2 {
  public final ConstraintLayout rootView;

  public final View dividerView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView captionText;

  public final AppCompatImageView iconView;

  public final AppCompatTextView actionText;

  public final AppCompatImageView actionIcon;

  public final ConstraintLayout innerLayout;

  public final View bottomDivider;

  public FooterPanelBinding(
      ConstraintLayout rootView,
      View dividerView,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      AppCompatTextView captionText,
      AppCompatImageView iconView,
      AppCompatTextView actionText,
      AppCompatImageView actionIcon,
      ConstraintLayout innerLayout,
      View bottomDivider) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.iconView = iconView;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
    this.innerLayout = innerLayout;
    this.bottomDivider = bottomDivider;
  }

  public static FooterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot false the root is not added to parent; the caller does that.
    View rootView = inflater.inflate(2131558770, parent, false);
    int id;
    missingId: {
      id = 2131362225;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363379;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363382;
      AppCompatTextView subtitleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363385;
      AppCompatTextView captionText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131363391;
      AppCompatImageView iconView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363393;
      AppCompatTextView actionText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363397;
      AppCompatImageView actionIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // Not an id check: the root itself is cast, so innerLayout and rootView end up as the same
      // object. This cast runs after seven checks, so a missing earlier view is reported before a
      // non-ConstraintLayout root can raise ClassCastException.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = 2131364801;
      View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // innerLayout is passed twice, once as the binding root and once as the innerLayout field.
      return new FooterPanelBinding(innerLayout, dividerView, titleText,
          subtitleText, captionText, iconView, actionText, actionIcon, innerLayout, bottomDivider);
    }
    // The message ends with the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppQWhxSQo6IA==",
        "5QNhhteh").concat(missingId));
  }

  @Override
  public final View e() {
    return rootView;
  }
}
