package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/**
 * Binding of the secret-question screen (activity_security_reset_psw): the question and its answer,
 * then the new password, the confirm button with its loading state, and the result animations.
 */
public final class SecurityResetPswBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView backIcon;
    public final TextView titleText;
    public final LinearLayout questionContainer;
    public final TextView hintText;
    public final LinearLayout answerLayout;
    public final EditText answerEdit;
    public final AppCompatImageView clearButton;
    public final TextView errorText;
    public final TextView answerHintText;
    public final LinearLayout passwordLayout;
    public final EditText passwordEdit;
    public final AppCompatImageView visibilityButton;
    public final TextView nextButton;
    public final View stepTwoView;
    public final TextView actionLink;
    public final LinearLayout submitContainer;
    public final View confirmButton;
    public final TextView confirmText;
    public final TextView loadingText;
    public final LottieAnimationView loadingView;
    public final View overlayView;
    public final View resultView;
    public final LottieAnimationView loadingAnim;
    public final LottieAnimationView successAnim;
    public final LottieAnimationView errorAnim;

    private SecurityResetPswBinding(ConstraintLayout root) {
        this.root = root;
        backIcon = root.requireViewById(R.id.reset_psw_back_iv);
        titleText = root.requireViewById(R.id.reset_psw_title_tv);
        questionContainer = root.requireViewById(R.id.reset_psw_question);
        hintText = root.requireViewById(R.id.reset_psw_hint_tv);
        answerLayout = root.requireViewById(R.id.reset_psw_answer_layout);
        answerEdit = root.requireViewById(R.id.reset_psw_answer_et);
        clearButton = root.requireViewById(R.id.reset_psw_clear_iv);
        errorText = root.requireViewById(R.id.reset_psw_error_tv);
        answerHintText = root.requireViewById(R.id.reset_psw_answer_hint_tv);
        passwordLayout = root.requireViewById(R.id.reset_psw_password_layout);
        passwordEdit = root.requireViewById(R.id.reset_psw_password_et);
        visibilityButton = root.requireViewById(R.id.reset_psw_visibility_iv);
        nextButton = root.requireViewById(R.id.reset_psw_next_tv);
        stepTwoView = root.requireViewById(R.id.reset_psw_step_two);
        actionLink = root.requireViewById(R.id.reset_psw_action_tv);
        submitContainer = root.requireViewById(R.id.reset_psw_submit);
        confirmButton = root.requireViewById(R.id.reset_psw_confirm);
        confirmText = root.requireViewById(R.id.reset_psw_confirm_tv);
        loadingText = root.requireViewById(R.id.reset_psw_loading_tv);
        loadingView = root.requireViewById(R.id.reset_psw_loading_lav);
        overlayView = root.requireViewById(R.id.reset_psw_overlay);
        resultView = root.requireViewById(R.id.reset_psw_result);
        loadingAnim = root.requireViewById(R.id.reset_psw_loading_anim);
        successAnim = root.requireViewById(R.id.reset_psw_success_anim);
        errorAnim = root.requireViewById(R.id.reset_psw_error_anim);
    }

    public static SecurityResetPswBinding inflate(LayoutInflater inflater) {
        return new SecurityResetPswBinding((ConstraintLayout) inflater.inflate(R.layout.activity_security_reset_psw, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
