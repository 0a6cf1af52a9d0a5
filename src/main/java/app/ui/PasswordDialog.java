package app.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

import kotlin.collections.i_2;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqQuestionUnit;
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity;
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity;

import analytics.EventFrequencyTracker;
import app.ads2.ShakeAnimations;
import app.ads2.ViewClickListener;
import app.analytics.EventLogger;
import operation.OperationCallback;
import app.crash.AppLogger;
import app.dialog.BaseReaderDialog;
import app.dialogs2.InfoDialog;
import app.text.SpanUtils;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.FileParser;
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData;
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager;
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView;
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;

public final class PasswordDialog extends BaseReaderDialog implements OperationCallback {

    public final boolean isSetMode;
    public final PdfPreviewEntity preview;
    public final PasswordConfirmListener callback;
    public final OperationCallback listener;
    public ImageView iconImage;
    public TextView titleText;
    public TextView subtitleText;
    public AppCompatEditText passwordInput;
    private View.OnTouchListener selectAllOnTouch;
    public boolean passwordVisible = false;
    public TextView confirmButton;
    public TextView cancelButton;
    public LinearLayout warningBar;
    public ObjectAnimator shakeAnimator;
    public ViewGroup progressContainer;
    public TextView progressLabel;
    public TextView removePasswordLink;
    public ProgressBar progressBar;
    public TextView statusText;
    public ViewGroup contentContainer;
    public ViewGroup cardContainer;
    public LinearLayout securityHintLayout;
    public TextView securityHintText;
    public ProgressView progressView;
    public final Handler handler = new Handler();
    public boolean animating = false;
    public boolean animationDone = false;
    public long animationStartTime;
    public ValueAnimator heightAnimator;
    public InfoDialog infoDialog;
    public int lastProgress;
    public Job securityJob;

    public static final int MODE_NONE = 0;

    public PasswordDialog(@NonNull Context mContext, boolean isSetMode, PdfPreviewEntity preview, PasswordConfirmListener callback, OperationCallback listener) {
        super(mContext, 0);
        this.isSetMode = isSetMode;
        this.preview = preview;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_password;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void setupViews() {
        // 获取views
        contentContainer = getRootView().findViewById(R.id.content_container);
        cardContainer = getRootView().findViewById(R.id.layout_card_container);
        warningBar = getRootView().findViewById(R.id.warning_bar);
        titleText = getRootView().findViewById(R.id.title_text);
        subtitleText = getRootView().findViewById(R.id.subtitle_text);
        securityHintLayout = getRootView().findViewById(R.id.layout_security_hint);
        securityHintText = getRootView().findViewById(R.id.word_text);
        confirmButton = getRootView().findViewById(R.id.confirm_button);
        cancelButton = getRootView().findViewById(R.id.cancel_button);
        progressLabel = getRootView().findViewById(R.id.progress_label);
        statusText = getRootView().findViewById(R.id.status_text);
        progressBar = getRootView().findViewById(R.id.progress_bar);
        progressContainer = getRootView().findViewById(R.id.progress_container);
        progressView = getRootView().findViewById(R.id.v_loading);
        passwordInput = getRootView().findViewById(R.id.password_input);
        passwordInput.setHint(" " + getContext().getResources().getString(R.string.enter_password));
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        removePasswordLink = getRootView().findViewById(R.id.remove_password_link);
        securityJob = SecurityEventManager.subscribe(r -> {
            // Kind 2 of the first-commit callback dispatcher of this package, copied; it stays out of the build.
            if (isSetMode) {
                PdfPreviewEntity o = r.getEntity();
                if (o != null && listener != null) listener.onComplete(o.getPath(), false, "", o);
                dismiss();
            } else {
                securityHintLayout.setVisibility(View.GONE);
            }
            return null;
        });
        if (isSetMode) {
            removePasswordLink.setVisibility(View.VISIBLE);
            removePasswordLink.setPaintFlags(removePasswordLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            removePasswordLink.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    EventLogger.logEvent(getContext(), i_2.k("", ""), i_2.k("", ""));
                    FileParser.Companion.verifySecurity(getContext(), preview, new SecurityCallback(PasswordDialog.this));
                }
            });
            passwordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (warningBar != null) {
                        warningBar.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            final boolean isSecurityWhite = SecurityData.getInstance(getContext()).isSetUp();
            if (isSecurityWhite) {
                // 不做处理
            } else {
                securityHintLayout.setVisibility(View.VISIBLE);
                String allText = getContext().getString(R.string.password_hint);
                SpannableString spannableString = SpanUtils.createClickableText(allText, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        String summary = i_2.k("", "");
                        SecurityCreateActivity.LAUNCHER.start(getContext(), summary);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getContext().getColor(R.color.security_security_link_color));
                        ds.setUnderlineText(true); // 下划线
                    }
                });
                securityHintText.setText(spannableString);
                securityHintText.setMovementMethod(LinkMovementMethod.getInstance());
                securityHintText.setHighlightColor(0);
            }
        }
        // 设置图标
        iconImage = getRootView().findViewById(R.id.icon_image);
        // 密码显示逻辑
        passwordVisible = false;
        AppCompatImageView toggleButton = getRootView().findViewById(R.id.toggle_password_button);
        toggleButton.setImageResource(R.drawable.eye_closed);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    toggleButton.setImageResource(R.drawable.eye_open);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    toggleButton.setImageResource(R.drawable.eye_closed);
                }
                Editable editable = passwordInput.getText();
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    String ps = editable.toString();
                    // 光标移动到最后
                    passwordInput.setSelection(ps.length());
                }
            }
        });
        // 根据模式设置UI
        //  加密 与 解密
        if (titleText != null) {
            if (isSetMode) {
                titleText.setText(getContext().getString(R.string.set_password));
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(getContext().getString(R.string.set_password_dialog_desc));
                iconImage.setImageResource(R.drawable.ic_lock_filled);
            } else {
                titleText.setText(getContext().getString(R.string.enter_password));
                subtitleText.setText(getContext().getString(R.string.unlock_permission_and_open));
                iconImage.setImageResource(R.drawable.ic_lock_locked);
            }
        }
        if (!isSetMode) {
            // 为输入框添加过滤器
            InputFilter passwordFilter = new PatternInputFilter(0);
            passwordInput.setFilters(new InputFilter[]{passwordFilter});
        } else {
            passwordInput.setFilters(new InputFilter[0]);
        }
        cancelButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        passwordInput.setOnTouchListener(selectAllOnTouch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    passwordInput.setSelectAllOnFocus(true); // 当EditText重新获取焦点时，自动全选
                    passwordInput.selectAll();
                }
                return false;
            }
        });

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String str = v.getText().toString();
                    if (TextUtils.isEmpty(str)) {
                        startShakeAnimation();
                    } else {
                        callback.onConfirm(isSetMode);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public final void startShakeAnimation() {

        if (shakeAnimator == null && passwordInput != null) {
            // 创建一个抖动行为
            shakeAnimator = ShakeAnimations.createShakeAnimator(passwordInput);
        }

        if (shakeAnimator != null) {
            shakeAnimator.start();
        }
    }

    /**
     * 获取密码输入框
     *
     * @return EditText
     */

    @Override
    public final EditText getInputField() {
        return passwordInput;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onStartLoad() {
        if (!isShowing()) {
            return;
        }

        if (listener != null) {
            listener.onStartLoad();
        }

        if (confirmButton != null) {
            confirmButton.setEnabled(false);
        }
        if (cancelButton != null) {
            cancelButton.setEnabled(false);
        }

        // 禁止向下穿透
        if (passwordInput != null) {
            passwordInput.setOnTouchListener(null);
            ViewExtensions.hideKeyboard(passwordInput);
            passwordInput.setFocusable(false);
            passwordInput.setFocusableInTouchMode(false);
            passwordInput.setShowSoftInputOnFocus(false);
            cardContainer.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {

                }
            });
        }

        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
            progressView.start();
        }

        // 更新UI，展开并加长Dialog
        handler.postDelayed(new ExpandDialogTask(this, 0), 2000L);

        if (progressBar != null) {
            progressBar.setMax(100);
            progressBar.setProgress(0);
        }

        if (progressLabel != null) {
            progressLabel.setText(i_2.k("", ""));
        }

        if (statusText != null) {
            statusText.setText(getContext().getString(R.string.handling));
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (statusText != null) {
                    statusText.setText(getContext().getString(R.string.maybe_longer_timer));
                }
            }
        }, 10000L); // 10秒后更新文本
    }

    @Override
    public void onProgress(int originProgress, int totalProgress) {
        if (!isShowing()) {
            return;
        }
        if (progressBar != null) {
            progressBar.setMax(totalProgress);
            progressBar.setProgress(originProgress);
        }
        if (progressLabel != null) {
            String pr = String.format(Locale.getDefault(), i_2.k("", ""), originProgress);
            progressLabel.setText(pr);
        }
        if (lastProgress <= 90 && originProgress >= 90) {
            if (statusText != null) {
                statusText.setText(getContext().getString(R.string.last_handling));
            }
        }
        lastProgress = originProgress;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCanceled() {
        if (!isShowing()) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (passwordInput != null) {
            passwordInput.setFocusable(true);
            passwordInput.setFocusableInTouchMode(true);
            passwordInput.setShowSoftInputOnFocus(true);
            passwordInput.setOnTouchListener(selectAllOnTouch);
        }
        if (isShowing() && warningBar != null) {
            startShakeAnimation();
            warningBar.setVisibility(View.VISIBLE);
        }
        if (confirmButton != null) {
            confirmButton.setEnabled(true);
        }
        if (cancelButton != null) {
            cancelButton.setEnabled(true);
        }

        // 移除进度对话框
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
            progressView.stop();
        }

        if (listener != null) {
            listener.onCanceled();
        }
    }

    @Override
    public void onComplete(String password, boolean success, String pw, PdfPreviewEntity pdf) {
        if (!isShowing()) {
            return;
        }

        if (success) {
            EventFrequencyTracker.trackWeekly(i_2.k("", ""));
        } else {
            EventFrequencyTracker.trackWeekly(i_2.k("", ""));
        }
        final int extraDelay = 500;
        if (animating) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onComplete(password, success, pw, pdf);
                }
            }, 50);
        } else {
            if (animationDone && ((SystemClock.elapsedRealtime() - animationStartTime) < extraDelay)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onComplete(password, success, pw, pdf);
                    }
                }, extraDelay - (SystemClock.elapsedRealtime() - animationStartTime));
            } else {
                handler.removeCallbacksAndMessages(null);
                if (listener != null) {
                    listener.onComplete(password, success, pw, pdf);
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // 直接关闭Dialog
        // 添加错误记录
        if (!isShowing()) {
            return;
        }
        AppLogger.getInstance().logException(getContext(), error);
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onError(error);
        }
        // 直接关闭当前Dialog
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        if (isSetMode) {
            // 打开密码对话框
            EventFrequencyTracker.trackDaily(i_2.k("", ""));
        } else {
            // 打开密码对话框
            EventFrequencyTracker.trackDaily(i_2.k("", ""));
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        if (progressView != null) {
            progressView.stop();
        }
        if (contentContainer != null) {
            contentContainer.animate().cancel();
        }
        if (cardContainer != null) {
            cardContainer.animate().cancel();
        }
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }
        if (securityJob != null) securityJob.cancel(null);
        super.dismiss();
    }

    /** The remove-password link's security check answers through this (kind 3 of app.ui's third action dispatcher). */
    public static final class SecurityCallback implements Function1<Object, Object> {
        public final PasswordDialog outer;

        public SecurityCallback(PasswordDialog outer) {
            this.outer = outer;
        }

        /** That dispatcher's kind 3, copied; the dispatcher stays out of the build. */
        @Override
        public Object invoke(Object value) {
            FileParser.SecurityState state = (FileParser.SecurityState) value;
            SecurityCallback callback = this;
            switch (state.ordinal()) {
                case 0:
                    SecurityResetPswActivity.Launcher.start(callback.outer.getContext(), callback.outer.preview, true);
                    break;
                case 1:
                    callback.outer.dismiss();
                    if (callback.outer.infoDialog == null) {
                        callback.outer.infoDialog = new InfoDialog(callback.outer.getContext());
                    }
                    callback.outer.infoDialog.show();
                    EventLogger.logSimple(callback.outer.getContext(), i_2.k("", ""), i_2.k("", ""));
                    break;
                case 2:
                    FAQDetailActivity.start(callback.outer.getContext(), FaqQuestionUnit.CommonForgetPwd.name(), null);
                    EventLogger.logSimple(callback.outer.getContext(), i_2.k("", ""), i_2.k("", ""));
                    break;
                default:
                    break;
            }
            return null;
        }
    }

    public interface PasswordConfirmListener {
        void onConfirm(boolean isSetMode);
    }
}
