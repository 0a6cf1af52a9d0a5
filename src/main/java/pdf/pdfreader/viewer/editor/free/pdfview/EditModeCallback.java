package pdf.pdfreader.viewer.editor.free.pdfview;

public final class EditModeCallback implements ReaderPreviewActivity.ConfirmCallback {
    private final ReaderPreviewActivity activity;
    private final PDFTextEditorMode mode;

    public EditModeCallback(final ReaderPreviewActivity readerPreviewActivity, PDFTextEditorMode pDFTextEditorMode) {
        activity = readerPreviewActivity;
        mode = pDFTextEditorMode;
    }

    @Override
    public void onConfirm() {
        activity.setTextEditorMode(mode, true);
    }

    @Override
    public void onCancel() {

    }
}
