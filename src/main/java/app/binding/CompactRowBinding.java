/*
 * Holds the root LinearLayout of a compact row together with its icon and text children, each
 * stored once by the constructor; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CompactRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stored as given; the constructor does not check that this view sits inside rootView.
   */
  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatTextView textView;

  public CompactRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
