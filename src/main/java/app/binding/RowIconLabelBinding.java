package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import P1.a_2;

/**
 * Binds a LinearLayout row holding one image view and one text view. The references never change
 * after construction.
 */
public final class RowIconLabelBinding implements a_2 {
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
   * e() returns the rootView passed in, null included.
   */
  @Override
  public final View e() {
    return rootView;
  }
}
