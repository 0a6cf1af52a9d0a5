package app.signature;

import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignaturePad;

import app.settings.ThemeColors;

import reflect.PropertyRef;

public final class PadRefreshRunnable implements Runnable {
    public final int value;

    public PadRefreshRunnable(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        int i = SignaturePad.sharedState;
        ThemeColors instance = ThemeColors.instance;
        // Throws NullPointerException when instance is null, before any value is written.
        instance.getClass();
        // Index 1 must be the property that goes with primaryColor.
        PropertyRef<Object> kProperty = ThemeColors.properties[1];
        Integer boxedValue = this.value;
        ThemeColors.primaryColor.set(instance, kProperty, boxedValue);
    }
}
