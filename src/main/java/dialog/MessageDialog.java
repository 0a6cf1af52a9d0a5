package dialog;

import android.app.AlertDialog;
import android.content.Context;

import callback.ConfirmListener;

/** A title and a message with one OK button, which closes it and tells the listener, if any. */
public final class MessageDialog extends AlertDialog {
    public MessageDialog(Context context, String title, String message, final ConfirmListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onConfirm();
            } else {
                cancel();
            }
        });
    }
}
