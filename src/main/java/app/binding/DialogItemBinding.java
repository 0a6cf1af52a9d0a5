package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogItemBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  public final View iconView;

  public final View badgeView;

  public final TextView labelView;

  public DialogItemBinding(
      ConstraintLayout rootView,
      View iconView,
      View badgeView,
      TextView labelView,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.labelView = labelView;
  }

  public static DialogItemBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes have no parent to resolve against
    // and the view is left unattached for the caller to add.
    View rootView = inflater.inflate(2131559089, null, false);
    int id;
    missingId: {
      // A null from findChildViewById for any of the four ids jumps to the throw with id still holding that
      // id, so the first absent view in this order is the one reported.
      id = 2131363446;
      AppCompatImageView iconView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363447;
      AppCompatImageView badgeView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131365452;
      TextView labelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131365822;
      LinearLayout mainLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Always passes variant 2, which getRoot() serves from its default branch. rootView must be a
      // ConstraintLayout or the cast throws.
      return new DialogItemBinding((ConstraintLayout) rootView, iconView, badgeView, labelView, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(kotlin.collections.i_2.k("ImkKcxFuLyBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==",
        "AUoyxHFJ").concat(missingId));
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
