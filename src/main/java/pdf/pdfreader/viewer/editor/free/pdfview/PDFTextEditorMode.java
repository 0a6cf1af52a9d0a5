package pdf.pdfreader.viewer.editor.free.pdfview;

/** What the text editor of the reader does: nothing, edit the page's text, add text, insert an image. */
public enum PDFTextEditorMode {
    NONE, EDIT_TEXT, ADD_TEXT, INSERT_IMG
}
