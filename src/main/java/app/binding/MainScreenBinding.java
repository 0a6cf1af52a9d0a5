/*
 * Groups the views of one screen, plus a nested row binding, into final fields so they can be
 * reached without id lookups. The one constructor assigns its arguments to the same-named fields
 * in parameter order. getRoot() exposes the stored root ConstraintLayout. No argument is checked,
 * so a null passed for any slot stays null in that field, and the caller alone decides which view
 * lands in which slot.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.play.core.assetpacks.IncludedLayoutBinding;

import eightbitlab.com.blurview.BlurView;

import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget.FastScrollRecyclerView;
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView;

/**
 * Only holds view references, and nothing in this class creates them. getRoot() returns rootView as
 * passed. listRow is a nested binding whose own variant decides the type behind its rootView.
 */
public final class MainScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final ConstraintLayout contentLayout;

  public final IncludedLayoutBinding includedLayout;

  public final AppCompatImageView closeButton;

  public final AppCompatImageView shareButton;

  public final AppCompatImageView deleteButton;

  public final AppCompatImageView renameButton;

  public final AppCompatImageView moveButton;

  public final AppCompatImageView starButton;

  public final AppCompatImageView favoriteButton;

  public final AppCompatImageView menuButton;

  /**
   * toolsRow and bottomRow arrive as two adjacent LinearLayout arguments, so which is which
   * depends only on the call-site order.
   */
  public final LinearLayout toolsRow;

  public final LinearLayout bottomRow;

  public final View scrim;

  public final BlurView blurPanel;

  public final ConstraintLayout headerLayout;

  public final FrameLayout previewContainer;

  public final AppCompatImageView thumbnailView;

  public final LottieAnimationView loadingAnimation;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView pageCountText;

  public final FastScrollRecyclerView pageList;

  public final RelativeLayout emptyLayout;

  public final ConstraintLayout footerLayout;

  public final ProgressView progressView;

  public final AppCompatImageView sortIcon;

  /**
   * A binding rather than a view. Its root view is reached through listRow.getRoot().
   */
  public final ListRowBinding listRow;

  /**
   * dateText, sizeText and nameText are three consecutive AppCompatTextView arguments, another run
   * the compiler cannot tell apart if reordered.
   */
  public final AppCompatTextView dateText;

  public final AppCompatTextView sizeText;

  public final AppCompatTextView nameText;

  /**
   * countText, leftLabel and rightLabel are typed as plain TextView, unlike the neighbouring
   * AppCompatTextView fields, so only the TextView API is available on them without a cast.
   */
  public final TextView countText;

  public final AppCompatTextView hintText;

  public final TextView leftLabel;

  public final TextView rightLabel;

  /**
   * divider1 to divider7 are filled from the last seven constructor arguments in order, as plain
   * View references with no type check.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  public final View divider7;

  /**
   * Eight AppCompatImageView parameters run back to back from closeButton to menuButton, and seven
   * plain View dividers close the list. Swapping two of them at a call site still compiles and
   * silently binds the wrong view, so the caller must match this exact order.
   */
  public MainScreenBinding(
      ConstraintLayout rootView,
      CheckBox checkBox,
      ConstraintLayout contentLayout,
      IncludedLayoutBinding includedLayout,
      AppCompatImageView closeButton,
      AppCompatImageView shareButton,
      AppCompatImageView deleteButton,
      AppCompatImageView renameButton,
      AppCompatImageView moveButton,
      AppCompatImageView starButton,
      AppCompatImageView favoriteButton,
      AppCompatImageView menuButton,
      LinearLayout toolsRow,
      LinearLayout bottomRow,
      View scrim,
      BlurView blurPanel,
      ConstraintLayout headerLayout,
      FrameLayout previewContainer,
      AppCompatImageView thumbnailView,
      LottieAnimationView loadingAnimation,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      AppCompatTextView pageCountText,
      FastScrollRecyclerView pageList,
      RelativeLayout emptyLayout,
      ConstraintLayout footerLayout,
      ProgressView progressView,
      AppCompatImageView sortIcon,
      ListRowBinding listRow,
      AppCompatTextView dateText,
      AppCompatTextView sizeText,
      AppCompatTextView nameText,
      TextView countText,
      AppCompatTextView hintText,
      TextView leftLabel,
      TextView rightLabel,
      View divider1,
      View divider2,
      View divider3,
      View divider4,
      View divider5,
      View divider6,
      View divider7) {
    // These are plain field copies with no null or type checks, so the binding stays exactly as
    // consistent as the arguments it was given.
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.includedLayout = includedLayout;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.deleteButton = deleteButton;
    this.renameButton = renameButton;
    this.moveButton = moveButton;
    this.starButton = starButton;
    this.favoriteButton = favoriteButton;
    this.menuButton = menuButton;
    this.toolsRow = toolsRow;
    this.bottomRow = bottomRow;
    this.scrim = scrim;
    this.blurPanel = blurPanel;
    this.headerLayout = headerLayout;
    this.previewContainer = previewContainer;
    this.thumbnailView = thumbnailView;
    this.loadingAnimation = loadingAnimation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pageCountText = pageCountText;
    this.pageList = pageList;
    this.emptyLayout = emptyLayout;
    this.footerLayout = footerLayout;
    this.progressView = progressView;
    this.sortIcon = sortIcon;
    this.listRow = listRow;
    this.dateText = dateText;
    this.sizeText = sizeText;
    this.nameText = nameText;
    this.countText = countText;
    this.hintText = hintText;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
  }

  /**
   * Returns the stored root as is, with no fallback, so a binding built with a null rootView
   * returns null here.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
