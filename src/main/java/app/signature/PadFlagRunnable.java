/*
 * A Runnable that, when run, sets the shared ThemeColors text size to the int captured at
 * construction.
 */
package app.signature;

import app.settings.ThemeColors;

public final class PadFlagRunnable implements Runnable {
    public final int value;

    public PadFlagRunnable(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        ThemeColors.INSTANCE.setTextSize(this.value);
    }
}
