package pdf.pdfreader.viewer.editor.free.pdfview;

/** What a tap on the page fills in: nothing, text, a date or a signature. */
public enum PDFFillFormEditorMode {
    NONE, FILL_FORM_TEXT, FILL_FORM_DATE, SIGNATURE
}
