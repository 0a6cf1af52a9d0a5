package pdf.pdfreader.viewer.editor.free.ui.frag;

/**
 * The file actions of a file-list page (LogEventAction, SplitPdfCallback): they log and route
 * through the page they belong to.
 */
public final class DocumentActions {
    public final DocumentListFragment fragment;

    public DocumentActions(DocumentListFragment fragment) {
        this.fragment = fragment;
    }
}
