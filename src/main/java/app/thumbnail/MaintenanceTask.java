/*
 * A Runnable whose action is picked by the kind fixed at construction. Kind 0 does nothing, kind 1
 * calls L3.P, kinds 2 and 3 flush the repository's pending folders or pending previews, and any
 * other kind restarts the shared directory watcher when one exists. The three-argument constructor
 * always builds kind 0.
 */
package app.thumbnail;

import com.inmobi.media.L3;

import java.util.Objects;

import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.observer.DirectoryWatcher;
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver;

public final class MaintenanceTask implements Runnable {

    public final int kind;

    public MaintenanceTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                break;

            case 1:
                L3.P();
                break;

            case 2:
                FileRepository fileRepository = FileRepository.INSTANCE;
                fileRepository.getClass();
                FileRepository.flushPendingFolders();
                break;

            case 3:
                FileRepository fileRepository2 = FileRepository.INSTANCE;
                fileRepository2.getClass();
                FileRepository.flushPendingPreviews();
                break;

            default:
                DirectoryWatcher directoryWatcher = StorageFileObserver.watcher;
                // The watcher may not have been created yet, and in that case the restart is
                // skipped.
                if (directoryWatcher != null) {
                    directoryWatcher.startWatching();
                }
                kotlin.collections.i_2.k("PmkBZRdiK2UGdjZy", "a8I7mVoN");
                Objects.toString(StorageFileObserver.watcher);
        }
    }

    // Builds a task of kind 0, which does nothing when run.
    public MaintenanceTask(Object callback, int done, int total) {
        this.kind = 0;
    }
}
