/*
 * Receives a loaded list of PdfPreviewEntity objects, copies it into the activity's loadedEntities
 * and leaves exactly one message 2 queued on the activity's messageHandler.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.os.Handler;

import java.util.List;

import loader.EntityMapper;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ReaderHomeEntriesCallback extends EntityMapper {
    public final ReaderHomeActivity activity;
    public final boolean resetOrder;

    public ReaderHomeEntriesCallback(ReaderHomeActivity activity, boolean z) {
        super(19);
        this.activity = activity;
        this.resetOrder = z;
    }

    @Override // loader.EntityMapper
    public final void onLoaded(List<PdfPreviewEntity> list) {
        ReaderHomeActivity activity = this.activity;
        // A finishing or destroyed activity does not take the list. Instead it starts a folder
        // load with a ReaderHomeIntentCallback, if canLoadFolders allows it.
        if (WindowExtKt.isFinishingOrDestroyed(activity)) {
            if (ContextExtensions.canLoadFolders(activity)) {
                FileRepository.startFolderLoad(activity, new ReaderHomeIntentCallback(activity));
                return;
            }
            return;
        }
        // A null list keeps the previous entries, while a non-null list, even an empty one,
        // replaces them.
        if (list != null) {
            activity.loadedEntities.clear();
            activity.loadedEntities.addAll(list);
        }
        if (this.resetOrder) {
            // The activity takes FileRepository.pendingFolderTask only when resetOrder is set.
            activity.folderTask = FileRepository.pendingFolderTask;
        }
        Handler handler = activity.messageHandler;
        // Any queued message 2 is removed first, so several loads in a row collapse into one
        // pending message.
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        activity.messageHandler.sendEmptyMessage(2);
    }
}
