package pdf.pdfreader.viewer.editor.free.pdfview;

public final class NoOpCallback implements L9.a_2 {
    @Override
    public final Object invoke() {
        return null;
    }
}
