/*
 * Builds a card by inflating a layout resource without attaching it, then finding each required
 * child by ID and failing at once if any is absent. The two-argument inflate does the inflation
 * and the lookups. The three-argument inflate reuses it and can add the finished root to the
 * parent. Lookups run in a fixed order inside a labeled block, so the first missing ID is the one
 * named in the exception message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View borderEnd;

  @NonNull
  public final View borderStart;

  @NonNull
  public final View borderTop;

  @NonNull
  public final AppCompatTextView previewTextView;

  @NonNull
  public final AppCompatImageView previewImageView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatImageView subtitleImageView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatImageView textImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * inflate sets this to the same ConstraintLayout object as rootView, so a change made through
   * either field affects one view.
   */
  @NonNull
  public final ConstraintLayout innerConstraintLayout;

  /**
   * inflate fills this field with the view it keeps in the local topBorder, the last lookup before
   * the binding is built.
   */
  @NonNull
  public final View borderBottom;

  public CardBinding(@NonNull ConstraintLayout rootView, @NonNull View borderEnd,
      @NonNull View borderStart, @NonNull View borderTop,
      @NonNull AppCompatTextView previewTextView, @NonNull AppCompatImageView previewImageView,
      @NonNull AppCompatTextView subtitleTextView, @NonNull AppCompatImageView subtitleImageView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatImageView textImageView,
      @NonNull AppCompatTextView titleTextView,
      @NonNull ConstraintLayout innerConstraintLayout, @NonNull View borderBottom) {
    this.rootView = rootView;
    this.borderEnd = borderEnd;
    this.borderStart = borderStart;
    this.borderTop = borderTop;
    this.previewTextView = previewTextView;
    this.previewImageView = previewImageView;
    this.subtitleTextView = subtitleTextView;
    this.subtitleImageView = subtitleImageView;
    this.textView1 = textView1;
    this.textImageView = textImageView;
    this.titleTextView = titleTextView;
    this.innerConstraintLayout = innerConstraintLayout;
    this.borderBottom = borderBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The folder page's form: attachToParent adds the card to parent at once. */
  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and every lookup finish first. If a child is missing, the exception is thrown
    // before anything is added to parent.
    CardBinding binding = inflate(inflater, parent);
    // With a null parent, or with attachToParent false, the card comes back unattached and the
    // caller must add binding.getRoot itself.
    if (attachToParent && parent != null) {
      parent.addView(binding.rootView);
    }
    return binding;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false lets parent supply layout parameters for the root without attaching it, so one
    // path serves both inflate overloads.
    View root = inflater.inflate(2131558969, parent, false);
    int id;
    // Any failed lookup breaks out of this block to the error path after it. id is reassigned
    // before each lookup, so at the break it holds the ID that was just being searched. For
    // example, if borderEnd and borderStart are found but 2131362225 is not, id still holds
    // 2131362225 and that resource's name ends up in the message.
    missingId: {
      id = 2131362182;
      View borderEnd = ViewLookup.findChildViewById(id, root);
      if (borderEnd == null) {
        break missingId;
      }

      id = 2131362183;
      View borderStart = ViewLookup.findChildViewById(id, root);
      if (borderStart == null) {
        break missingId;
      }

      id = 2131362225;
      View borderTop = ViewLookup.findChildViewById(id, root);
      if (borderTop == null) {
        break missingId;
      }

      id = 2131363382;
      // The cast assumes the view with this ID is an AppCompatTextView. A view of another class
      // fails here with a ClassCastException instead of the missing-view error.
      AppCompatTextView previewTextView = (AppCompatTextView) ViewLookup.findChildViewById(id, root);
      if (previewTextView == null) {
        break missingId;
      }

      id = 2131363384;
      AppCompatImageView previewImageView = (AppCompatImageView) ViewLookup.findChildViewById(id, root);
      if (previewImageView == null) {
        break missingId;
      }

      id = 2131363385;
      AppCompatTextView subtitleTextView = (AppCompatTextView) ViewLookup.findChildViewById(id, root);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = 2131363388;
      AppCompatImageView subtitleImageView = (AppCompatImageView) ViewLookup.findChildViewById(id, root);
      if (subtitleImageView == null) {
        break missingId;
      }

      id = 2131363389;
      AppCompatTextView textView1 = (AppCompatTextView) ViewLookup.findChildViewById(id, root);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131363391;
      AppCompatImageView textImageView = (AppCompatImageView) ViewLookup.findChildViewById(id, root);
      if (textImageView == null) {
        break missingId;
      }

      id = 2131363393;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewLookup.findChildViewById(id, root);
      if (titleTextView == null) {
        break missingId;
      }

      // The inner layout is the root view itself
      ConstraintLayout innerConstraintLayout = (ConstraintLayout) root;

      id = 2131364801;
      View topBorder = ViewLookup.findChildViewById(id, root);
      if (topBorder == null) {
        break missingId;
      }

      // rootView and innerConstraintLayout receive the same object, the inflated root.
      return new CardBinding(innerConstraintLayout, borderEnd, borderStart, borderTop,
          previewTextView, previewImageView, subtitleTextView, subtitleImageView, textView1,
          textImageView, titleTextView, innerConstraintLayout, topBorder);
    }
    // Reached only through a break. getResourceName turns the failing ID into its resource name,
    // and it throws Resources.NotFoundException itself if the ID has none.
    String resourceName = root.getResources().getResourceName(id);
    // The resource name is appended to the string this call returns, and the result becomes the
    // NullPointerException message.
    String missingId2 = kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpMWhySSo6IA==",
        "uPyQERnM").concat(resourceName);
    throw new NullPointerException(missingId2);
  }
}
