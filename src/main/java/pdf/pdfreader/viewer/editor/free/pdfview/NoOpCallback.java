/*
 * Function0 that does nothing and returns null, for places that require a callback.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

public final class NoOpCallback implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return null;
    }
}
