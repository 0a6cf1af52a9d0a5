/*
 * Holds a ConstraintLayout root and a second ConstraintLayout reference, both fixed at
 * construction; getRoot returns the first.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This may be the same object as rootView or a different one; the constructor accepts either.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  public ContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
