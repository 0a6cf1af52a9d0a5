/*
 * Holds one LinearLayout row with an AppCompatImageView and an AppCompatTextView, all supplied by
 * the caller. Nothing here inflates or looks up views, so the caller decides which children of
 * rootView the binding names.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemIconLabelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView itemIcon;

  public final AppCompatTextView itemLabel;

  public ItemIconLabelBinding(LinearLayout rootView, AppCompatImageView itemIcon,
      AppCompatTextView itemLabel) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemLabel = itemLabel;
  }

  /**
   * getRoot() returns the rootView passed in, null included.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
