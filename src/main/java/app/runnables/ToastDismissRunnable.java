package app.runnables;

import android.widget.Toast;

/** Shows a toast prepared by ToastHelper once the delay it was posted with has passed. */
public final class ToastDismissRunnable implements Runnable {
    private final Toast toast;
    private final int kind;

    public ToastDismissRunnable(Toast toast, int kind) {
        this.toast = toast;
        this.kind = kind;
    }

    @Override
    public void run() {
        toast.show();
    }
}
