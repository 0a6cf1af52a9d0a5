/*
 * Inflates a panel layout, requires thirty-seven child views to be present under fixed ids, and
 * returns a binding that keeps nine of them together with the root. inflate walks the ids in one
 * fixed sequence through ViewBindings.findChildViewById, casting each hit to the class it expects.
 * The first null jumps to a shared exit that throws a NullPointerException ending in that id's
 * resource name. Once all are found, the root is cast to ConstraintLayout and passed with the kept
 * views to the constructor, which only stores them, and getRoot() returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView;

public final class SettingsPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Group groupOne;

  public final Group groupTwo;

  public final Group groupThree;

  public final Group groupFour;

  public final View lineView;

  public final TextView titleText;

  public final TextView descriptionText;

  public final Space spacer;

  public final Group extraGroup;

  /**
   * Only stores its arguments, with no null checks, so a direct caller that bypasses inflate may
   * leave fields null. The four Group parameters are adjacent and can be swapped without a compile
   * error.
   */
  public SettingsPanelBinding(
      ConstraintLayout rootView,
      Group groupOne,
      Group groupTwo,
      Group groupThree,
      Group groupFour,
      View lineView,
      TextView titleText,
      TextView descriptionText,
      Space spacer,
      Group extraGroup) {
    this.rootView = rootView;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.groupThree = groupThree;
    this.groupFour = groupFour;
    this.lineView = lineView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.spacer = spacer;
    this.extraGroup = extraGroup;
  }

  /**
   * parent only supplies layout parameters because attachToRoot is false, and the returned root is
   * not attached. Most looked-up views are checked only for presence and go no further, but any
   * absent or wrongly typed one still aborts inflation. A null gives the missing-id
   * NullPointerException, and a view of another class gives ClassCastException at its cast.
   */
  public static SettingsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131558774, parent, false);
    int id;
    missingId: {
      // Checks run in this listed order and the first failure wins. If the view here and the one
      // at the last lookup were both absent, the message would name this first id.
      id = 2131361945;
      AppCompatImageView ivCheckmark = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = 2131361946;
      Group groupOne = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = 2131361947;
      AppCompatImageView ivCircle = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = 2131361948;
      Group groupTwo = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = 2131361950;
      AppCompatImageView ivHeader = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = 2131361951;
      Group groupThree = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupThree == null) {
        break missingId;
      }

      id = 2131361952;
      AppCompatImageView ivCollapsed = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCollapsed == null) {
        break missingId;
      }

      id = 2131362167;
      AppCompatImageView ivTime = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = 2131362172;
      TextView tvChannel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = 2131364105;
      AppCompatImageView ivButton = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      // This id is checked after the one above it even though its value is lower. Changing the
      // sequence changes which view a failure report names when several are absent.
      id = 2131364097;
      Group groupFour = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupFour == null) {
        break missingId;
      }

      id = 2131364107;
      AppCompatImageView ivArrow = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = 2131364435;
      TextView tvDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = 2131364436;
      TextView tvDuration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = 2131364437;
      TextView tvButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = 2131364438;
      TextView tvCollapsed = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCollapsed == null) {
        break missingId;
      }

      id = 2131364439;
      TextView tvCaption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = 2131364440;
      TextView tvSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131364441;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364442;
      TextView btnAction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = 2131364443;
      TextView tvHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = 2131364449;
      TextView tvExpanded = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExpanded == null) {
        break missingId;
      }

      id = 2131364450;
      TextView tvTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = 2131364451;
      TextView tvUpdate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = 2131364452;
      TextView tvVersion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = 2131364453;
      TextView tvSource = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = 2131364462;
      AppCompatImageView ivSubtitle = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitle == null) {
        break missingId;
      }

      // lineView is fetched without a cast, so any view class under this id is accepted.
      id = 2131364463;
      View lineView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = 2131364464;
      AppCompatImageView ivLabel = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      // labelText must be an ItalicTextView; a plain TextView at this id fails the cast.
      id = 2131364465;
      ItalicTextView labelText = (ItalicTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131365078;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // root is a ConstraintLayout found among the descendants, distinct from the inflated
      // rootView that the constructor receives. It is only checked for presence.
      id = 2131365067;
      ConstraintLayout root = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = 2131365083;
      TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // spacer must be an android.widget.Space, and the constructor stores it as that type.
      id = 2131365254;
      Space spacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131365280;
      AppCompatImageView ivCheckbox = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      // extraGroup is a Group like the four earlier ones but is passed last to the constructor,
      // after spacer.
      id = 2131365281;
      Group extraGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      id = 2131365283;
      AppCompatImageView ivRating = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRating == null) {
        break missingId;
      }

      // The root cast runs only after every lookup passed, so a root of another class throws
      // ClassCastException instead of the missing-id exception. The groups are passed in lookup
      // order, groupOne to groupFour, then the single views, with extraGroup last.
      return new SettingsPanelBinding((ConstraintLayout) rootView, groupOne, groupTwo, groupThree,
          groupFour, lineView, titleText, descriptionText, spacer, extraGroup);
    }
    // id still holds the value from the failed lookup. getResourceName throws
    // Resources.NotFoundException instead if these resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppEmhBSRc6IA==",
        "faSA8k16").concat(missingId));
  }

  /**
   * Returns the root passed to the constructor; from inflate, that is the inflated layout root,
   * not the root child looked up inside it.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
