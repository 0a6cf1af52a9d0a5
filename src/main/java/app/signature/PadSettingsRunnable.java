/*
 * A Runnable that captures a text size and a primary color, then applies both to the shared
 * ThemeColors instance when run, in that order.
 */
package app.signature;

import app.settings.ThemeColors;

public final class PadSettingsRunnable implements Runnable {
    public final int first;
    public final int second;

    public PadSettingsRunnable(int textSize, int primaryColor) {
        this.first = textSize;
        this.second = primaryColor;
    }

    @Override
    public final void run() {
        // Text size is written before the color.
        ThemeColors.INSTANCE.setTextSize(this.first);
        ThemeColors.INSTANCE.setPrimaryColor(this.second);
    }
}
