/*
 * Builds a binding over an already inflated header view. bind checks four child views by id, keeps
 * the two text views with the root, and fixes variant at 0. getRoot() returns rootView from both
 * switch branches, so variant does not change which view callers get.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarHeaderBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  /**
   * Any variant value is accepted and only stored; no check limits it to the cases getRoot()
   * names.
   */
  public ToolbarHeaderBinding(
      ConstraintLayout rootView,
      AppCompatTextView titleView,
      AppCompatTextView subtitleView,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Each id is written to id before its findChildViewById call, so a null result breaks out with id naming
   * that view. All four must be non-null, and rootView must be a ConstraintLayout or the final
   * cast throws ClassCastException.
   */
  public static ToolbarHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // settingsButton and titleIcon are checked only for presence; neither is passed to the
      // constructor.
      id = 2131362520;
      AppCompatImageView settingsButton = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = 2131362521;
      AppCompatImageView titleIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = 2131365074;
      AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131365075;
      AppCompatTextView subtitleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ToolbarHeaderBinding((ConstraintLayout) rootView, titleView, subtitleView, 0);
    }
    // The message appends the failed id's resource name. getResourceName throws
    // Resources.NotFoundException instead when the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppJ2hLSQ46IA==",
        "SkJ9olj2").concat(missingId));
  }
}
