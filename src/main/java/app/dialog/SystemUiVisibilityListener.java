/*
 * Ignores the visibility value the change reports and always writes 5894 back to the window's
 * decor view, so every change is immediately replaced by that one value.
 */
package app.dialog;

import android.view.View;
import android.view.Window;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Window window;

    public SystemUiVisibilityListener(Window window) {
        this.window = window;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        this.window.getDecorView().setSystemUiVisibility(5894);
    }
}
