/*
 * Groups the views of a list section as final fields set once by the constructor, with no lookup
 * and no null checks: a ConstraintLayout root, a second ConstraintLayout, a RecyclerView, a Group,
 * two icons, an included header binding, a Space and a footer TextView. Callers build or find
 * every view and pass them in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout secondaryLayout;

  public final RecyclerView itemList;

  public final Group groupView;

  public final AppCompatImageView leadingIcon;

  public final AppCompatImageView trailingIcon;

  /**
   * headerView is a nested binding rather than a View, so its root and children are reached
   * through that binding's own fields.
   */
  public final HeaderTextBinding headerView;

  public final Space spacer;

  public final TextView footerText;

  public ListSectionBinding(ConstraintLayout rootView,
      ConstraintLayout secondaryLayout, RecyclerView itemList,
      Group groupView, AppCompatImageView leadingIcon,
      AppCompatImageView trailingIcon, HeaderTextBinding headerView,
      Space spacer, TextView footerText) {
    this.rootView = rootView;
    this.secondaryLayout = secondaryLayout;
    this.itemList = itemList;
    this.groupView = groupView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.headerView = headerView;
    this.spacer = spacer;
    this.footerText = footerText;
  }

  /**
   * Returns rootView as stored; the constructor accepts null, so this can return null.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
