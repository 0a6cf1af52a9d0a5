package pdf.pdfreader.viewer.editor.free.pdfview;

import app.ui.RenameDialog2;

import pdf.pdfreader.viewer.editor.free.ui.widget.utils.SdCardEditType;

import callback.ResultCallback;
import pdf.pdfreader.viewer.editor.free.utils.StorageAccess;

public final class RenameListener implements RenameDialog2.Listener {
    private final ReaderPreviewActivity activity;

    public RenameListener(final ReaderPreviewActivity readerPreviewActivity) {
        activity = readerPreviewActivity;
    }

    @Override
    public void onRenamed(final String fileName, final boolean onlyDir) {
        if (StorageAccess.SafHelper.needsSdCardAccess(activity, activity.previewEntity.getPath())) {
            activity.pendingRenameName = fileName;
            activity.requestSdCardAccess(activity.previewEntity.getPath(), SdCardEditType.Rename);
            return;
        }

        activity.requestStoragePermission(new ResultCallback() {
            @Override
            public void onResult(Object b) {
                activity.renameFile(fileName);
            }
        });
    }
}
