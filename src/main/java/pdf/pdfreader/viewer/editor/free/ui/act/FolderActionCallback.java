/*
 * Receives the outcome of a folder rename and passes it on. The boolean always goes to the stored
 * callback first. Only on success does the home activity get a RefreshHomeListTask, built with the
 * folder's entity id and file path. That task is queued on the activity's uiHandler rather than
 * run inline.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import kotlin.jvm.functions.Function1;
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.FolderRenameHelper;

public final class FolderActionCallback implements FolderRenameHelper.RenameCallback {
    public final FolderActionListener parent;
    public final Function1<? super Boolean, kotlin.Unit> callback;
    public final FolderEntity folder;

    public FolderActionCallback(FolderActionListener parent, Function1<? super Boolean, kotlin.Unit> callback, FolderEntity folder) {
        this.parent = parent;
        this.callback = callback;
        this.folder = folder;
    }

    @Override // pdf.pdfreader.viewer.editor.free.feature.folder.utils.FolderRenameHelper.RenameCallback
    public final void onResult(boolean z) {
        FolderActionListener this$0 = this.parent;
        // getClass() fails fast with a NullPointerException if parent is null, before the callback
        // is invoked.
        this$0.getClass();
        Boolean boolValueOf = Boolean.valueOf(z);
        this.callback.invoke(boolValueOf);
        // A failed rename stops after the callback, so the home list is not refreshed.
        if (z) {
            ReaderHomeActivity readerHomeActivity = this$0.owner.activity;
            FolderEntity folder = this.folder;
            long entityId = folder.getEntityId();
            String filePath = folder.getFilePath();
            String str = ReaderHomeActivity.TAG;
            readerHomeActivity.uiHandler.post(new RefreshHomeListTask(readerHomeActivity, null, true, entityId, filePath));
        }
    }
}
