package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.TypingTextView;

/**
 * The views of AISelfInfoActivity (layout activity_ai_self_info), in the order that
 * LazyInitializer kind 6 hands them in. A view that its callers name in two ways is held under
 * both names (videoContainer/cardContainer, captionText/titleText, titleBar/topBar,
 * topLayout/headerBar, rootLayout/rootContainer).
 */
public final class AiSelfInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView backButton;

  public final AppCompatImageView topLayout;

  public final AppCompatImageView headerBar;

  public final LottieAnimationView actionLayout;

  /** The action's tip, the status line and the last step, as callbacks3.ActionDispatcher kind 1 names them (a guess). */
  public final LottieAnimationView tipView;

  public final TypingTextView contentView;

  public final TextView footerView;

  public final AppCompatImageView questionLayout;

  public final AppCompatImageView subQuestionLayout;

  public final AppCompatImageView step1Layout;

  public final AppCompatImageView step2Layout;

  public final RelativeLayout videoContainer;

  public final RelativeLayout cardContainer;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout rootContainer;

  public final TypingTextView captionText;

  public final TypingTextView titleText;

  public final TypingTextView questionText;

  public final TypingTextView subQuestionText;

  public final TypingTextView step1Text;

  public final TypingTextView step2Text;

  public final TypingTextView step3Text;

  public final TypingTextView statusText;

  public final TextView step3Layout;

  public final View titleBar;

  public final View topBar;

  public AiSelfInfoBinding(ConstraintLayout rootView, AppCompatImageView backButton,
      AppCompatImageView topLayout, LottieAnimationView actionLayout,
      AppCompatImageView questionLayout, AppCompatImageView subQuestionLayout,
      AppCompatImageView step1Layout, AppCompatImageView step2Layout,
      RelativeLayout videoContainer, ConstraintLayout rootLayout, TypingTextView captionText,
      TypingTextView questionText, TypingTextView subQuestionText, TypingTextView step1Text,
      TypingTextView step2Text, TypingTextView step3Text, TypingTextView statusText,
      TextView step3Layout, View titleBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.topLayout = topLayout;
    this.headerBar = topLayout;
    this.actionLayout = actionLayout;
    this.tipView = actionLayout;
    this.contentView = statusText;
    this.footerView = step3Layout;
    this.questionLayout = questionLayout;
    this.subQuestionLayout = subQuestionLayout;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.videoContainer = videoContainer;
    this.cardContainer = videoContainer;
    this.rootLayout = rootLayout;
    this.rootContainer = rootLayout;
    this.captionText = captionText;
    this.titleText = captionText;
    this.questionText = questionText;
    this.subQuestionText = subQuestionText;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.step3Text = step3Text;
    this.statusText = statusText;
    this.step3Layout = step3Layout;
    this.titleBar = titleBar;
    this.topBar = titleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
