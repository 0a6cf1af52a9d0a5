/*
 * Same shape as ItemIconLabelBinding, with the field names rowIcon and rowText. It stores a
 * LinearLayout row, its icon and its text view as given, with no lookup and no null checks, and
 * getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class RowIconLabelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView rowIcon;

  public final AppCompatTextView rowText;

  public RowIconLabelBinding(LinearLayout rootView, AppCompatImageView rowIcon,
      AppCompatTextView rowText) {
    this.rootView = rootView;
    this.rowIcon = rowIcon;
    this.rowText = rowText;
  }

  /**
   * getRoot() returns the rootView passed in, null included.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
