package ime;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Keyboard helpers. */
public final class ImeUtil {
    private ImeUtil() {
    }

    /** Lets the keyboard take the field's changed input options. */
    public static void refresh(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && manager.isActive(editText)) {
            manager.restartInput(editText);
        }
    }
}
