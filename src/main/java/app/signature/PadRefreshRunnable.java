/*
 * A Runnable that, when run, sets the shared ThemeColors primary color to the int captured at
 * construction.
 */
package app.signature;

import app.settings.ThemeColors;

public final class PadRefreshRunnable implements Runnable {
    public final int value;

    public PadRefreshRunnable(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        ThemeColors.INSTANCE.setPrimaryColor(this.value);
    }
}
