package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The crop screen's layout (layout_tools_layout_binder), bound by ToolsLayoutBinder: the page
 * pager, the page counter with its previous/next arrows, and the bottom actions.
 */
public final class ToolsLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final LinearLayout linearLayout;
  @NonNull public final AppCompatImageView arrowView;
  @NonNull public final LinearLayout pageCounter;
  @NonNull public final TextView tvCurrentPage;
  @NonNull public final AppCompatImageView ivPrevious;
  @NonNull public final AppCompatImageView ivNext;
  @NonNull public final ConstraintLayout bottomBar;
  /** Auto crop on/off. */
  @NonNull public final LinearLayout llAutoCrop;
  /** Rotate anticlockwise. */
  @NonNull public final LinearLayout llRotate;
  @NonNull public final TextView tvTotalPages;
  /** Leaves without keeping the crops. */
  @NonNull public final AppCompatImageView ivBack;
  @NonNull public final AppCompatImageView imageView11;
  /** Keeps the crops and leaves. */
  @NonNull public final AppCompatImageView ivConfirm;
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final View childView;
  @NonNull public final TextView thirdText;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final View toolbarStub;

  public ToolsLayoutBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatImageView arrowView, @NonNull LinearLayout pageCounter,
      @NonNull TextView tvCurrentPage, @NonNull AppCompatImageView ivPrevious,
      @NonNull AppCompatImageView ivNext, @NonNull ConstraintLayout bottomBar,
      @NonNull LinearLayout llAutoCrop, @NonNull LinearLayout llRotate,
      @NonNull TextView tvTotalPages, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView imageView11, @NonNull AppCompatImageView ivConfirm,
      @NonNull FrameLayout frameLayout, @NonNull View childView, @NonNull TextView thirdText,
      @NonNull ViewPager2 viewPager, @NonNull View toolbarStub) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.arrowView = arrowView;
    this.pageCounter = pageCounter;
    this.tvCurrentPage = tvCurrentPage;
    this.ivPrevious = ivPrevious;
    this.ivNext = ivNext;
    this.bottomBar = bottomBar;
    this.llAutoCrop = llAutoCrop;
    this.llRotate = llRotate;
    this.tvTotalPages = tvTotalPages;
    this.ivBack = ivBack;
    this.imageView11 = imageView11;
    this.ivConfirm = ivConfirm;
    this.frameLayout = frameLayout;
    this.childView = childView;
    this.thirdText = thirdText;
    this.viewPager = viewPager;
    this.toolbarStub = toolbarStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
