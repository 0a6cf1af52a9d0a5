package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import callback.ConfirmListener;

/** A question with two answers, told to the listener: the positive button confirms. */
public class ConfirmDialog extends AlertDialog {
    private ConfirmListener listener;

    protected ConfirmDialog(Context context, int title, int message, int confirm, int cancel) {
        super(context);
        if (title != 0) {
            setTitle(title);
        }
        setMessage(context.getString(message));
        setButton(BUTTON_POSITIVE, context.getString(confirm), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(cancel), (DialogInterface.OnClickListener) null);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The buttons leave the dialog open: the listener decides when it goes.
                getButton(BUTTON_POSITIVE).setOnClickListener(view -> {
                    if (listener != null) listener.onConfirm();
                });
                getButton(BUTTON_NEGATIVE).setOnClickListener(view -> {
                    if (listener != null) listener.cancel();
                });
            }
        });
    }

    public ConfirmListener getListener() {
        return listener;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
