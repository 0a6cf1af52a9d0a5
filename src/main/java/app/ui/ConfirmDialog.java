/*
 * Shows a confirm dialog whose title, body and confirm label come from a ToolbarBinding, keeping
 * the layout's own text for any empty value. Cancel only dismisses. Confirm calls the listener but
 * leaves the dialog open, so the listener must dismiss it if that is wanted.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.dialog.BaseDialog;
import dialogconfig.ToolbarBinding;

public final class ConfirmDialog
extends BaseDialog {

    /**
     * May be null, in which case a confirm tap does nothing.
     */
    public final ActionListener listener;
    public final ToolbarBinding data;

    @Override
    public final int getLayoutId() {
        return 2131558868;
    }

    @Override
    public final boolean isCanceledOnTouchOutside() {
        // Returning false keeps the dialog open when the user taps outside it.
        return false;
    }

    @Override
    public final void bindViews() {
        TextView titleView = (TextView) this.getContentView().findViewById(2131362741);
        ToolbarBinding data = this.data;
        // The fields are cast to String, so a value of another type throws ClassCastException,
        // while a null or empty one keeps the layout's text.
        if (!TextUtils.isEmpty((String) data.title)) {
            titleView.setText((String) data.title);
        }
        TextView contentView = (TextView) this.getContentView().findViewById(2131362739);
        if (!TextUtils.isEmpty((String) data.content)) {
            contentView.setText((String) data.content);
        }
        TextView cancelView = (TextView) this.getContentView().findViewById(2131362738);
        // No cancel text is supplied, so the layout's own label stays
        if (!TextUtils.isEmpty(null)) {
            cancelView.setText((CharSequence) null);
        }
        TextView confirmView = (TextView) this.getContentView().findViewById(2131362740);
        if (!TextUtils.isEmpty((String) data.confirmText)) {
            confirmView.setText((String) data.confirmText);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                ConfirmDialog.this.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // The listener is read at tap time; when it is null the tap is a no-op and the
                // dialog stays shown.
                ActionListener listener = ConfirmDialog.this.listener;
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
    }

    /**
     * data must be non-null, since bindViews reads its fields without a check.
     */
    public ConfirmDialog(Context context, ToolbarBinding data, ActionListener listener) {
        super(context);
        this.listener = listener;
        this.data = data;
    }

    public interface ActionListener {
        void onAction();
    }
}
