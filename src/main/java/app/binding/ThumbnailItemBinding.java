/*
 * Inflates a thumbnail item layout, checks that four child views exist by ID, and keeps the image
 * and text views along with the ConstraintLayout root. A missing child stops inflation with a
 * NullPointerException naming the resource of the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

public final class ThumbnailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  public ThumbnailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached: parent only provides layout parameters, and the caller adds the root
    // itself.
    View root = inflater.inflate(2131558966, parent, false);
    int id;
    missingId: {
      id = 2131363488;
      AppCompatImageView imageView = (AppCompatImageView) ViewLookup.findChildViewById(id, root);
      if (imageView == null) {
        break missingId;
      }

      // Required by the layout, but not kept in the binding
      id = 2131363489;
      AppCompatImageView imageView2 = (AppCompatImageView) ViewLookup.findChildViewById(id, root);
      if (imageView2 == null) {
        break missingId;
      }

      // Like imageView2, this LinearLayout is only checked for presence. Removing it from the
      // layout would make every inflate fail here.
      id = 2131363815;
      LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(id, root);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131365529;
      AppCompatTextView textView = (AppCompatTextView) ViewLookup.findChildViewById(id, root);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root class fails with a
      // ClassCastException.
      return new ThumbnailItemBinding((ConstraintLayout) root, imageView, textView);
    }
    // Reached only through a break, with id holding the lookup that returned null. Its resource
    // name is appended to the string returned by the next call to form the message.
    String resourceName = root.getResources().getResourceName(id);
    String missingId2 = kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppB2gVSQk6IA==",
        "s5MoKjzh").concat(resourceName);
    throw new NullPointerException(missingId2);
  }
}
