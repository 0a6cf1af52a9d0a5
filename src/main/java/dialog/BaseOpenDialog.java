package dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog about the program as the default opener of a file type. A subclass makes the dialog;
 * this opens and closes it. A silent close does not count as the user's answer.
 */
public abstract class BaseOpenDialog {
    protected final Activity activity;
    protected Dialog dialog;
    public boolean silentClose;

    protected BaseOpenDialog(Activity activity) {
        this.activity = activity;
    }

    protected abstract Dialog createDialog();

    public void open() {
        if (dialog == null) {
            dialog = createDialog();
        }
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isOpen() {
        return dialog != null && dialog.isShowing();
    }

    /** The screen turned: the dialog is laid out again for its new size. */
    public void refreshLayout() {
        if (isOpen() && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
