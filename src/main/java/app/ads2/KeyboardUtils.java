package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;

public final class KeyboardUtils {
    public static void hideKeyboard(Context context) {
        try {
            Activity activity = ContextExtensions.getActivity(context);
            if (activity != null) {
                View rootView = activity.findViewById(android.R.id.content);
                rootView.setFocusable(true);
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(i_2.k("", ""));
                View currentFocus = activity.getCurrentFocus();
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }
}
