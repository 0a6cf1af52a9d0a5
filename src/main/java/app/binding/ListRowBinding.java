package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds one of two row layouts. variant records which constructor ran, and getRoot() uses it to cast
 * rootView back to the type that constructor stored, so the two must stay in step.
 */
public final class ListRowBinding implements ViewBinding {
  // 0 for the LinearLayout variant, 1 for the ConstraintLayout variant
  public final int variant;

  public final ViewGroup rootView;

  public final View leftView;

  public final View rightView;

  public final AppCompatTextView titleView;

  public ListRowBinding(
      LinearLayout rootView,
      AppCompatImageView leftView,
      LinearLayout rightView,
      AppCompatTextView titleView) {
    this.variant = 0;
    this.rootView = rootView;
    this.leftView = leftView;
    this.rightView = rightView;
    this.titleView = titleView;
  }

  /**
   * Argument order differs from the LinearLayout constructor: rightView comes second and leftView
   * last, and leftView is a text view here rather than an image.
   */
  public ListRowBinding(
      ConstraintLayout rootView,
      LottieAnimationView rightView,
      AppCompatTextView titleView,
      AppCompatTextView leftView) {
    this.variant = 1;
    this.rootView = rootView;
    this.rightView = rightView;
    this.titleView = titleView;
    this.leftView = leftView;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
