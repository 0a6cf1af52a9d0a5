package app.signature;

import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignaturePad;

import app.settings.ThemeColors;

import reflect.PropertyRef;

public final class PadSettingsRunnable implements Runnable {
    public final int first;
    public final int second;

    public PadSettingsRunnable(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public final void run() {
        int i = SignaturePad.sharedState;
        ThemeColors instance = ThemeColors.instance;
        // Fails on a null instance before either value is written, so no half update happens.
        instance.getClass();
        PropertyRef<Object>[] properties = ThemeColors.properties;
        PropertyRef<Object> kProperty = properties[2];
        Integer firstValue = this.first;
        // Text size is written before the color; both use their fixed property indexes, 2 and 1.
        ThemeColors.textSize.set(instance, kProperty, firstValue);

        PropertyRef<Object> kProperty1 = properties[1];
        Integer secondValue = this.second;
        ThemeColors.primaryColor.set(instance, kProperty1, secondValue);
    }
}
