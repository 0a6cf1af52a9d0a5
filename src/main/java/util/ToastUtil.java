package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Toast;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

/** Short messages at the bottom or near the top of the screen. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** The message with an icon, yOffset pixels above the bottom. */
    public static void show(Context context, String message, boolean longDuration, int iconRes, int yOffset) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (yOffset > 0) {
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        }
        toast.show();
    }

    /**
     * The message near the top, yOffset pixels down (a negative offset centres it); icon, when
     * given, stands for the outcome the message tells of.
     */
    public static void showCenter(String message, boolean longDuration, Drawable icon, int yOffset) {
        Toast toast = Toast.makeText(ReaderPdfApplication.getContext(), message,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (yOffset >= 0) {
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        } else {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
