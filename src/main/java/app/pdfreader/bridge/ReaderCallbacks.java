package app.pdfreader.bridge;

import android.content.Context;
import android.widget.Toast;

import kotlin.collections.i_2;
import kotlin.jvm.internal.Intrinsics;

/** Checks and toasts that the callbacks share; their texts are hidden strings (i_2.k). */
public final class ReaderCallbacks {
    private ReaderCallbacks() {
    }

    /** Fails when value is null (naming the parameter), else gives the text. */
    public static String checkAndConcat(String name, String nameKey, Object value, String text, String textKey) {
        Intrinsics.checkNotNullParameter(value, i_2.k(name, nameKey));
        return i_2.k(text, textKey);
    }

    public static void showToast(Context context, String text, String textKey, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, i_2.k(text, textKey), duration).show();
    }
}
