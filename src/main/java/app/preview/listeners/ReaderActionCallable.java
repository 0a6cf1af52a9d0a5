/*
 * With kind 0, value is taken as the preview activity, its panel is dismissed and null is
 * returned. Any other kind returns value cast to String, so value must then be a String or null.
 */
package app.preview.listeners;

import functions.ActionCallback;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class ReaderActionCallable implements ActionCallback {
    public final Object value;
    public final int kind;

    public ReaderActionCallable(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((ReaderPreviewActivity) value).dismissPanel(null);
                return null;

            case 1:
            default:
                return (String) value;
        }

    }


}
