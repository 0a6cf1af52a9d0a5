package app.signature;

import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignaturePad;

import app.settings.ThemeColors;

import reflect.PropertyRef;

public final class PadFlagRunnable implements Runnable {
    public final int value;

    public PadFlagRunnable(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        int i = SignaturePad.sharedState;
        ThemeColors instance = ThemeColors.instance;
        instance.getClass();
        // Index 2 must be the property that goes with textSize.
        PropertyRef<Object> kProperty = ThemeColors.properties[2];
        Integer boxedValue = this.value;
        // Only the text size changes; the color stays as it was.
        ThemeColors.textSize.set(instance, kProperty, boxedValue);
    }
}
