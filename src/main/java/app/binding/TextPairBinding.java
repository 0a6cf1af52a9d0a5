/*
 * Holds a LinearLayout with two AppCompatTextViews, leftText and rightText, passed in by the
 * caller and kept unchanged; nothing here inflates or finds views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView leftText;

  public final AppCompatTextView rightText;

  public TextPairBinding(LinearLayout rootView, AppCompatTextView leftText,
      AppCompatTextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  /**
   * getRoot() returns rootView unchanged, or null if that was passed.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
