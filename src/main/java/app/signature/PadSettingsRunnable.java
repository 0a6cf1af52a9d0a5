package app.signature;

import app.settings.ThemeColors;

public final class PadSettingsRunnable implements Runnable {
    public final int first;
    public final int second;

    public PadSettingsRunnable(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public final void run() {
        // Text size is written before the color.
        ThemeColors.INSTANCE.setTextSize(this.first);
        ThemeColors.INSTANCE.setPrimaryColor(this.second);
    }
}
