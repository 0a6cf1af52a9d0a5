/*
 * Holds 31 view references from one screen plus its ConstraintLayout root, all final and set once
 * by the constructor in parameter order, with no null checks. Five entries are ViewStub
 * placeholders (emptyStub, loadingStub, cropStub, guideStub, aiFilterStub) rather than the views
 * they later become. Code that needs one of those views must inflate the stub and keep the view it
 * returns. No lookup or inflation happens here; callers supply every view, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import pdf.pdfreader.viewer.editor.free.ui.widget.guide.OCRTrialGuideView;

public final class MainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View dividerView;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field still points
   * at the detached stub, and inflating it a second time throws IllegalStateException.
   */
  public final ViewStub emptyStub;

  public final AppCompatImageView backImage;

  public final LinearLayout bottomBar;

  /**
   * Same stub rule as emptyStub: inflate once and hold on to the returned view, not this field.
   */
  public final ViewStub loadingStub;

  public final LinearLayout topBar;

  /**
   * Another ViewStub; after inflation this reference is the detached stub, not the cropping view
   * it produced.
   */
  public final ViewStub cropStub;

  public final TextView titleText;

  public final AppCompatImageView menuImage;

  public final ConstraintLayout premiumEntry;

  public final TextView pageIndicator;

  public final LinearLayout toolsRow;

  /**
   * Another ViewStub, with the same one-time inflation rule as the other four stubs.
   */
  public final ViewStub guideStub;

  public final LinearLayout searchRow;

  public final AppCompatImageView searchIcon;

  public final AppCompatImageView closeIcon;

  public final LinearLayout footerRow;

  public final LinearLayout adLayout;

  public final AppCompatImageView shareIcon;

  /**
   * Typed as OCRTrialGuideView, so only that class or a subclass can be passed; a plain View is
   * rejected at compile time.
   */
  public final OCRTrialGuideView ocrGuideView;

  public final AppCompatImageView cameraIcon;

  public final LinearLayout actionRow;

  public final RecyclerView thumbnailList;

  public final AppCompatImageView moreIcon;

  /**
   * The fifth ViewStub; like the others, it can be inflated only once.
   */
  public final ViewStub aiFilterStub;

  public final FrameLayout adContainer;

  public final View shadowView;

  public final FrameLayout overlayContainer;

  public final TextView hintText;

  /**
   * ViewPager2 gets its pages from the RecyclerView.Adapter given to setAdapter; the binding only
   * keeps the reference.
   */
  public final ViewPager2 viewPager;

  public final View scrimView;

  /**
   * Many parameters share a type: seven AppCompatImageViews, seven LinearLayouts and five
   * ViewStubs. Swapping two of the same type therefore compiles and silently binds a view under
   * the wrong name.
   */
  public MainBinding(ConstraintLayout rootView, View dividerView, ViewStub emptyStub,
      AppCompatImageView backImage, LinearLayout bottomBar, ViewStub loadingStub,
      LinearLayout topBar, ViewStub cropStub, TextView titleText, AppCompatImageView menuImage,
      ConstraintLayout premiumEntry, TextView pageIndicator, LinearLayout toolsRow,
      ViewStub guideStub, LinearLayout searchRow, AppCompatImageView searchIcon,
      AppCompatImageView closeIcon, LinearLayout footerRow, LinearLayout adLayout,
      AppCompatImageView shareIcon, OCRTrialGuideView ocrGuideView, AppCompatImageView cameraIcon,
      LinearLayout actionRow, RecyclerView thumbnailList, AppCompatImageView moreIcon,
      ViewStub aiFilterStub, FrameLayout adContainer, View shadowView,
      FrameLayout overlayContainer, TextView hintText, ViewPager2 viewPager, View scrimView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.emptyStub = emptyStub;
    this.backImage = backImage;
    this.bottomBar = bottomBar;
    this.loadingStub = loadingStub;
    this.topBar = topBar;
    this.cropStub = cropStub;
    this.titleText = titleText;
    this.menuImage = menuImage;
    this.premiumEntry = premiumEntry;
    this.pageIndicator = pageIndicator;
    this.toolsRow = toolsRow;
    this.guideStub = guideStub;
    this.searchRow = searchRow;
    this.searchIcon = searchIcon;
    this.closeIcon = closeIcon;
    this.footerRow = footerRow;
    this.adLayout = adLayout;
    this.shareIcon = shareIcon;
    this.ocrGuideView = ocrGuideView;
    this.cameraIcon = cameraIcon;
    this.actionRow = actionRow;
    this.thumbnailList = thumbnailList;
    this.moreIcon = moreIcon;
    this.aiFilterStub = aiFilterStub;
    this.adContainer = adContainer;
    this.shadowView = shadowView;
    this.overlayContainer = overlayContainer;
    this.hintText = hintText;
    this.viewPager = viewPager;
    this.scrimView = scrimView;
  }

  /**
   * getRoot() returns the constructor's first argument unchanged, or null if that argument was null.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
