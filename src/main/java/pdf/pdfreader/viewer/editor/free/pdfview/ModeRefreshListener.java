/*
 * On confirm, applies the activity's current editor mode again by switching to it with the second
 * argument true; cancel does nothing.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

public final class ModeRefreshListener implements ReaderPreviewActivity.ConfirmCallback {
    public final ReaderPreviewActivity activity;

    public ModeRefreshListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.switchEditorMode(activity.editorMode, true);
    }

    @Override
    public final void onCancel() {
    }
}
