package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of FAQDetailActivity (layout activity_faq_detail), in the order that LazyInitializer
 * kind 9 hands them in: the answer's rows inside the content frame, the two rating buttons, the
 * fallback shown for an unknown question (with its text), the feedback button and the back button.
 * Which rating button is which, and that the fallback's fading part is the fallback panel itself,
 * are read from the callers (FaqClickAction, showLoadState).
 */
public final class FaqDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView answerList;

  public final FrameLayout contentView;

  public final AppCompatImageView ivHelpful;

  public final AppCompatImageView ivAction;

  public final LinearLayout fallbackView;

  public final LinearLayout fallbackIcon;

  public final AppCompatTextView fallbackText;

  public final AppCompatTextView feedbackButton;

  public final AppCompatImageView backButton;

  public FaqDetailBinding(ConstraintLayout rootView, RecyclerView answerList, FrameLayout contentView,
      AppCompatImageView ivHelpful, AppCompatImageView ivAction, LinearLayout fallbackView,
      AppCompatTextView fallbackText, AppCompatTextView feedbackButton, AppCompatImageView backButton) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.contentView = contentView;
    this.ivHelpful = ivHelpful;
    this.ivAction = ivAction;
    this.fallbackView = fallbackView;
    this.fallbackIcon = fallbackView;
    this.fallbackText = fallbackText;
    this.feedbackButton = feedbackButton;
    this.backButton = backButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
