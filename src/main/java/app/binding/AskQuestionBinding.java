/*
 * Puts one of two different root widgets behind a single binding type. A variant tag set by each
 * constructor records which root was given, and getRoot casts the stored container back to that
 * widget type. Both constructors fill the same named view fields, so callers can reach the input
 * bar, send and clear icons, hint text and the other views without knowing which root built the
 * binding.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AskQuestionView;
import pdf.pdfreader.viewer.editor.free.ui.widget.PreviewAIGuideView;

import androidx.viewbinding.ViewBinding;
public final class AskQuestionBinding implements ViewBinding {
    // 0: built from an AskQuestionView, 1: built from a PreviewAIGuideView
    public final int variant;
    /**
     * Typed as ViewGroup so that either root widget fits here; getRoot uses variant to cast it
     * back.
     */
    public final ViewGroup container;

    // Variant members
    public final View inputBar;
    public final View editText;
    public final AppCompatImageView sendIcon;
    public final View clearIcon;
    public final TextView hintText;
    public final View answerView;
    public final View moreView;
    public final View closeView;

    /**
     * Variant 0 constructor: the input bar is a ConstraintLayout, the edit field is a real
     * EditText, and all eight child fields are set.
     */
    public AskQuestionBinding(AskQuestionView container, ConstraintLayout inputBar, EditText editText, AppCompatImageView sendIcon, AppCompatImageView clearIcon, TextView hintText, AppCompatTextView answerView, AppCompatTextView moreView, View closeView) {
        this.variant = 0;
        this.container = container;
        this.inputBar = inputBar;
        this.editText = editText;
        this.sendIcon = sendIcon;
        this.clearIcon = clearIcon;
        this.hintText = hintText;
        this.answerView = answerView;
        this.moreView = moreView;
        this.closeView = closeView;
    }

    /**
     * Variant 1 constructor: here the input bar slot holds an animation view and the edit, clear
     * and answer slots take plain views, so code reading these fields must not assume the variant
     * 0 types.
     */
    public AskQuestionBinding(PreviewAIGuideView container, AppCompatImageView closeView, LottieAnimationView inputBar, TextView hintText, AppCompatImageView sendIcon, View moreView, View editText, View clearIcon, View answerView, View footerView) {
        this.variant = 1;
        this.container = container;
        this.inputBar = inputBar;
        this.hintText = hintText;
        this.sendIcon = sendIcon;
        this.closeView = closeView;
        this.editText = editText;
        this.clearIcon = clearIcon;
        this.answerView = answerView;
        this.moreView = moreView;
    }

    @Override
    public View getRoot() {
        // Each constructor fixes variant together with the container's type, so the cast in each
        // branch matches what was stored; any value other than 0 falls to the default branch.
        switch (variant) {
            case 0: {
                AskQuestionView typedRoot = (AskQuestionView) container;
                return typedRoot;
            }
            default: {
                PreviewAIGuideView typedRoot = (PreviewAIGuideView) container;
                return typedRoot;
            }
        }
    }
}
