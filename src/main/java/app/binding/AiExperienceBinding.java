package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIQuickTagView;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.TypingTextView;

/**
 * The views of AIExperienceActivity (layout activity_ai_experience), in the order that
 * ProviderFunction kind 6 hands them in. A view that its callers name in two ways is held under
 * both names (contentLayout/contentView, scrollView/scrollLayout, bubbleView/previewCard/bounceView,
 * secondaryView/revealView).
 */
public final class AiExperienceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AIQuickTagView quickTagView;

  public final AppCompatImageView tagIcon;

  public final AppCompatImageView backgroundLight;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout contentView;

  public final ConstraintLayout secondaryView;

  public final ConstraintLayout guideLayout;

  public final AppCompatTextView tagTitle;

  public final AppCompatTextView tagDescription;

  public final AppCompatImageView bubbleView;

  public final AppCompatImageView previewCard;

  public final AppCompatImageView fadeOutView;

  /** Guessed from the animation that ActionCallback kind 1 runs on it. */
  public final ConstraintLayout revealView;

  /** Guessed from the animation that ActionCallback kind 1 runs on it. */
  public final AppCompatImageView bounceView;

  public final ConstraintLayout bottomLayout;

  public final LottieAnimationView animationView;

  public final LottieAnimationView loadingView;

  public final ConstraintLayout mainContainer;

  public final NestedScrollView scrollView;

  public final NestedScrollView scrollLayout;

  public final TypingTextView typingView;

  public final TextView resultView;

  public final TextView videoContainer;

  public final TextView titleText;

  public final View titleBar;

  public AiExperienceBinding(ConstraintLayout rootView, AIQuickTagView quickTagView,
      AppCompatImageView tagIcon, AppCompatImageView backgroundLight,
      ConstraintLayout contentLayout, ConstraintLayout secondaryView, ConstraintLayout guideLayout,
      AppCompatTextView tagTitle, AppCompatTextView tagDescription, AppCompatImageView bubbleView,
      AppCompatImageView fadeOutView, ConstraintLayout bottomLayout,
      LottieAnimationView animationView, LottieAnimationView loadingView,
      ConstraintLayout mainContainer, NestedScrollView scrollView, TypingTextView typingView,
      TextView resultView, TextView videoContainer, TextView titleText, View titleBar) {
    this.rootView = rootView;
    this.quickTagView = quickTagView;
    this.tagIcon = tagIcon;
    this.backgroundLight = backgroundLight;
    this.contentLayout = contentLayout;
    this.contentView = contentLayout;
    this.secondaryView = secondaryView;
    this.guideLayout = guideLayout;
    this.tagTitle = tagTitle;
    this.tagDescription = tagDescription;
    this.bubbleView = bubbleView;
    this.previewCard = bubbleView;
    this.fadeOutView = fadeOutView;
    this.revealView = secondaryView;
    this.bounceView = bubbleView;
    this.bottomLayout = bottomLayout;
    this.animationView = animationView;
    this.loadingView = loadingView;
    this.mainContainer = mainContainer;
    this.scrollView = scrollView;
    this.scrollLayout = scrollView;
    this.typingView = typingView;
    this.resultView = resultView;
    this.videoContainer = videoContainer;
    this.titleText = titleText;
    this.titleBar = titleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
