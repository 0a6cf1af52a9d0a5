package dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A short tip with an OK button. */
public final class TipDialog extends AlertDialog {
    public TipDialog(Context context, String tip) {
        super(context);
        setMessage(tip);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
