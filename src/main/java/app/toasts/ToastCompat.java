package app.toasts;

import android.content.Context;
import android.widget.Toast;

/** Makes the toasts that ToastHelper shows. */
public final class ToastCompat {
    private ToastCompat() {
    }

    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
