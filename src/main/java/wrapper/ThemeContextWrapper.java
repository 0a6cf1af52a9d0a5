package wrapper;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** AppCompat's theme wrapper that keeps the overlay theme it was made with (app.theme.ThemeUtils). */
public final class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
