package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the Black Friday code check (activity_subscription_black_friday_verify). */
public final class VerifyBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Space spacer;
    public final AppCompatImageView closeButton;
    public final ScrollView scrollContainer;
    public final LinearLayout contentView;
    public final TextView headerText;
    public final AppCompatTextView messageText;
    public final View middleView;
    public final TextView descriptionText;
    public final EditText codeInput;
    public final AppCompatImageView clearButton;
    public final TextView errorText;
    public final View noticeView;
    public final LinearLayout buttonContainer;
    public final TextView resendText;
    public final ProgressBar loadingView;
    public final View footerView;
    public final TextView skipText;

    private VerifyBinding(ConstraintLayout root) {
        this.root = root;
        spacer = root.requireViewById(R.id.verify_space);
        closeButton = root.requireViewById(R.id.verify_close_iv);
        scrollContainer = root.requireViewById(R.id.verify_scroll);
        contentView = root.requireViewById(R.id.verify_content);
        headerText = root.requireViewById(R.id.verify_header_tv);
        messageText = root.requireViewById(R.id.verify_message_tv);
        middleView = root.requireViewById(R.id.verify_middle);
        descriptionText = root.requireViewById(R.id.verify_description_tv);
        codeInput = root.requireViewById(R.id.verify_code_et);
        clearButton = root.requireViewById(R.id.verify_clear_iv);
        errorText = root.requireViewById(R.id.verify_error_tv);
        noticeView = root.requireViewById(R.id.verify_notice);
        buttonContainer = root.requireViewById(R.id.verify_button_container);
        resendText = root.requireViewById(R.id.verify_submit_tv);
        loadingView = root.requireViewById(R.id.verify_loading);
        footerView = root.requireViewById(R.id.verify_footer);
        skipText = root.requireViewById(R.id.verify_skip_tv);
    }

    public static VerifyBinding inflate(LayoutInflater inflater) {
        return new VerifyBinding((ConstraintLayout) inflater.inflate(R.layout.activity_subscription_black_friday_verify, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
