package pdf.pdfreader.viewer.editor.free.ui.widget.sign.data;

/** What a signature step did: placed it, took it away, or changed its pen size or colour. */
public enum SignAction {
    Add,
    Remove,
    Size,
    Color
}
