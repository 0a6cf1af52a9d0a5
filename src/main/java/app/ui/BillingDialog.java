package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.collections.i_2;

import app.analytics.EventLogger;
import app.dialog.BaseDialog;
import app.dialog.Cancelable;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView;

public final class BillingDialog extends BaseDialog implements View.OnClickListener {
    public FrameLayout loadingContainer;
    public LinearLayout confirmButton;
    public TextView cancelButton;
    public ImageView closeButton;
    public ImageView badgeIcon;
    public boolean awaitingSubscription;
    public String title;
    public String message;
    public boolean dismissOnClick = false;
    public final String productId;
    public final boolean requiresSubscription;
    public final Runnable enableRunnable;
    public volatile long pressTime;
    /** Told on confirm (prepare) and on cancel. */
    public Cancelable callback;

    public BillingDialog(Context context, String productId, String message, String title, boolean requiresSubscription) {
        this(context, productId, requiresSubscription);
        this.title = title;
        this.message = message;
    }

    @Override
    public void bindViews() {
        View view = contentRoot();
        this.cancelButton = (TextView) view.findViewById(R.id.paywall_cancel_button);
        this.confirmButton = (LinearLayout) view.findViewById(R.id.paywall_confirm_button);
        this.badgeIcon = (ImageView) view.findViewById(R.id.iv_billing_icon);
        ProgressView progressView = (ProgressView) view.findViewById(R.id.progress);
        this.loadingContainer = (FrameLayout) view.findViewById(R.id.confirm_loading_container);
        this.closeButton = (ImageView) findViewById(R.id.paywall_close_button);
        ImageView coinIcon = (ImageView) findViewById(R.id.paywall_icon_container);
        if (coinIcon != null) {
            coinIcon.setVisibility(View.VISIBLE);
        }
        TextView titleText = (TextView) findViewById(R.id.paywall_title);
        this.loadingContainer.setVisibility(View.INVISIBLE);
        if (titleText != null) {
            String title = this.title;
            if (TextUtils.isEmpty(title)) {
                titleText.setText(R.string.title_cost_credit);
            } else {
                titleText.setText(title);
            }
        }
        if (this.cancelButton != null) {
            String message = this.message;
            if (TextUtils.isEmpty(message)) {
                this.cancelButton.setText(R.string.cancel);
            } else {
                this.cancelButton.setText(message);
            }
            this.cancelButton.setOnClickListener(this);
        }
        this.confirmButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        setOnKeyListener(new BackKeyListener());
        if (this.requiresSubscription && !BillingConfigImpl.isPremium()) {
            this.badgeIcon.setVisibility(View.VISIBLE);
        }
    }

    public void resetLoadingState() {
        FrameLayout loadingContainer = this.loadingContainer;
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.INVISIBLE);
            this.confirmButton.setVisibility(View.VISIBLE);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setEnabled(true);
            this.confirmButton.setEnabled(true);
        }
    }

    // Continues the pending purchase once a subscription is active
    public void startPurchase() {
        if (this.awaitingSubscription) {
            this.awaitingSubscription = false;
            if (BillingConfigImpl.INSTANCE.isPremium()) {
                this.pressTime = 0L;
                this.closeButton.setEnabled(false);
                this.cancelButton.setEnabled(false);
                this.confirmButton.setEnabled(false);
                this.confirmButton.postDelayed(this.enableRunnable, 200L);
                Cancelable cancelable = this.callback;
                if (cancelable != null) {
                    cancelable.prepare();
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // Keeps the loading state visible for at least 200 ms
        if (this.pressTime > 0) {
            long duration = System.currentTimeMillis() - this.pressTime;
            if (duration < 200) {
                this.confirmButton.postDelayed(new Runnable() {

                    @Override
                    public final void run() {
                        BillingDialog.super.dismiss();
                    }
                }, 200 - duration);
            } else {
                super.dismiss();
            }
        } else {
            this.confirmButton.removeCallbacks(this.enableRunnable);
            super.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.paywall_confirm_button) {
            if (!TextUtils.isEmpty(this.productId)) {
                EventLogger.logEvent(getContext(), i_2.k("", ""),
                        i_2.k("", ""));
            }
            if (this.dismissOnClick) {
                dismiss();
                return;
            }
            if (this.requiresSubscription && !BillingConfigImpl.isPremium()) {
                this.awaitingSubscription = true;
                BaseSubscriptionActivity.Companion.launchDarkTest(getContext(), this.productId);
                return;
            }
            this.pressTime = 0L;
            this.closeButton.setEnabled(false);
            this.cancelButton.setEnabled(false);
            this.confirmButton.setEnabled(false);
            this.confirmButton.postDelayed(this.enableRunnable, 200L);
            Cancelable cancelable = this.callback;
            if (cancelable != null) {
                cancelable.prepare();
            }
        } else if (view.getId() == R.id.paywall_cancel_button) {
            if (this.dismissOnClick) {
                dismiss();
                return;
            }
            Cancelable cancelable2 = this.callback;
            if (cancelable2 != null) {
                cancelable2.cancel();
            }
            if (!TextUtils.isEmpty(this.productId)) {
                EventLogger.logEvent(getContext(), i_2.k("", ""),
                        i_2.k("", ""));
            }
        } else if (view.getId() == R.id.paywall_close_button) {
            if (this.dismissOnClick) {
                dismiss();
                return;
            }
            if (!TextUtils.isEmpty(this.productId)) {
                EventLogger.logEvent(getContext(), i_2.k("", ""),
                        i_2.k("", ""));
            }
            dismiss();
        }
    }

    @Override
    public boolean isCancelableOnBack() {
        return false;
    }

    @Override
    public boolean isHideable() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_billing;
    }

    @Override
    public void show() {
        super.show();
        if (!TextUtils.isEmpty(this.productId)) {
            EventLogger.logEvent(getContext(), i_2.k("", ""),
                    i_2.k("", ""));
        }
    }

    public BillingDialog(Context context, String productId, boolean requiresSubscription) {
        super(context);
        this.title = "";
        this.message = "";
        this.enableRunnable = new Runnable() {

            @Override
            public final void run() {
                BillingDialog.this.pressTime = System.currentTimeMillis();
                View view = BillingDialog.this.loadingContainer;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    BillingDialog.this.confirmButton.setVisibility(View.INVISIBLE);
                }
            }
        };
        this.pressTime = 0L;
        this.productId = productId;
        this.requiresSubscription = requiresSubscription;
    }
}
