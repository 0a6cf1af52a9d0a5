package pdf.pdfreader.viewer.editor.free.ui.frag;

/**
 * Pairs a list fragment with an int action code; StoragePermissionCallback builds one as the
 * payload of a PendingTask.
 */
public final class FragmentAction {

    public final DocumentListFragment fragment;
    public final int action;

    public FragmentAction(DocumentListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }
}
